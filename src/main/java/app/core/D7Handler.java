package app.core;

import app.core.MlKitTelemetry.*;

import r3.b_2;
import r3.e_2;
import r3.f_2;

/**
 * Encoder for d7 messages, registered for d7 in registerEncoders.
 */
public final class D7Handler implements h5.d_2 {
    public static final D7Handler INSTANCE = new D7Handler();

    // Builds the descriptors for tags 1 and 2; the result is not kept.
    static {
        Class<f_2> annotation1 = f_2.class;
        Class<f_2> annotation2 = f_2.class;
        e_2 encoding = e_2.DEFAULT;
        // Tag 1 sits inside tag 2, both with the default encoding.
        androidx.activity.ActivityUtils.copyUnmodifiable(androidx.activity.ActivityUtils.newListenerMap(annotation2,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation1, new b_2(1, encoding)), 2, encoding)));
    }

    @Override
    public final void a(Object value, Object encoderContext) {
        // A value that is not d7 fails here with ClassCastException.
        d7 message = (d7) value;
        h5.e_2 context = (h5.e_2) encoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
