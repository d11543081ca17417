package app.core;

import app.core.MlKitTelemetry.*;

import r3.b_2;
import r3.e_2;
import r3.f_2;

/**
 * Encoder for g6_2 messages. This single shared instance is what registerEncoders maps to g6_2,
 * the type with the most tags here.
 */
public final class G6Handler implements h5.d_2 {
    public static final G6Handler INSTANCE = new G6Handler();

    // Builds the descriptors for tags 1 to 10; the result is not kept.
    static {
        Class<f_2> annotation1 = f_2.class;
        Class<f_2> annotation2 = f_2.class;
        Class<f_2> annotation3 = f_2.class;
        Class<f_2> annotation4 = f_2.class;
        Class<f_2> annotation5 = f_2.class;
        Class<f_2> annotation6 = f_2.class;
        Class<f_2> annotation7 = f_2.class;
        Class<f_2> annotation8 = f_2.class;
        Class<f_2> annotation9 = f_2.class;
        Class<f_2> annotation10 = f_2.class;
        e_2 encoding = e_2.DEFAULT;
        // Each k call adds one tag around the previous result. Tag 1 is innermost and tag 10
        // outermost, and every tag uses the default encoding.
        androidx.activity.ActivityUtils.copyUnmodifiable(androidx.activity.ActivityUtils.newListenerMap(annotation10,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation9,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation8,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation7,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation6,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation5,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation4,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation3,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation2,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation1, new b_2(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)),
                6, encoding)), 7, encoding)), 8, encoding)), 9, encoding)), 10, encoding)));
    }

    @Override
    public final void a(Object value, Object encoderContext) {
        // The casts run before the throw, so a value that is not g6_2 fails with
        // ClassCastException, or with NullPointerException when it is null.
        g6_2 message = (g6_2) value;
        h5.e_2 context = (h5.e_2) encoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
