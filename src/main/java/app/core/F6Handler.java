package app.core;

import app.core.MlKitTelemetry.*;

import r3.b_2;
import r3.e_2;
import r3.f_2;

/**
 * Encoder for f6_2 messages. This single shared instance is what registerEncoders maps to f6_2.
 */
public final class F6Handler implements h5.d_2 {
    public static final F6Handler INSTANCE = new F6Handler();

    // Builds the descriptors for tags 1 to 3; the result is not kept.
    static {
        Class<f_2> annotation1 = f_2.class;
        Class<f_2> annotation2 = f_2.class;
        Class<f_2> annotation3 = f_2.class;
        e_2 encoding = e_2.DEFAULT;
        // Tag 1 sits innermost and tag 3 outermost, all with the default encoding.
        androidx.activity.ActivityUtils.copyUnmodifiable(androidx.activity.ActivityUtils.newListenerMap(annotation3,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation2,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation1, new b_2(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public final void a(Object value, Object encoderContext) {
        // The casts run before the throw, so a value that is not f6_2 fails with
        // ClassCastException.
        f6_2 message = (f6_2) value;
        h5.e_2 context = (h5.e_2) encoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
