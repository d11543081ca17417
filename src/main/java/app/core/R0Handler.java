package app.core;

import app.core.MlKitTelemetry.*;

import r3.b_2;
import r3.e_2;
import r3.f_2;

/**
 * Encoder for ValueKey. This single shared instance is what registerEncoders maps to ValueKey.
 */
public final class R0Handler implements h5.d_2 {
    public static final R0Handler INSTANCE = new R0Handler();

    // Builds the descriptors for tags 1 to 5; the result is not kept.
    static {
        Class<f_2> annotation1 = f_2.class;
        Class<f_2> annotation2 = f_2.class;
        Class<f_2> annotation3 = f_2.class;
        Class<f_2> annotation4 = f_2.class;
        Class<f_2> annotation5 = f_2.class;
        e_2 encoding = e_2.DEFAULT;
        // Tags nest from 1 innermost to 5 outermost, each with the default encoding.
        androidx.activity.ActivityUtils.copyUnmodifiable(androidx.activity.ActivityUtils.newListenerMap(annotation5,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation4,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation3,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation2,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation1, new b_2(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)));
    }

    @Override
    public final void a(Object value, Object encoderContext) {
        // The casts run before the throw, so a value that is not a ValueKey fails with
        // ClassCastException instead.
        ValueKey valueKey = (ValueKey) value;
        h5.e_2 context = (h5.e_2) encoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
