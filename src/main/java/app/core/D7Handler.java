/*
 * Encoder that CameraUtils.registerEncoders pairs with the d7 class, shared as the single
 * INSTANCE. Static initializers run in source order, so loading the class creates INSTANCE first
 * and then builds the two-tag descriptor chain.
 */
package app.core;

import app.core.MlKitTelemetry.*;

import com.google.firebase.encoders.proto.AtProtobuf.ProtobufImpl;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class D7Handler implements ObjectEncoder {
    public static final D7Handler INSTANCE = new D7Handler();

    // Builds the descriptors for tags 1 and 2; the result is not kept.
    static {
        Class<Protobuf> annotation1 = Protobuf.class;
        Class<Protobuf> annotation2 = Protobuf.class;
        IntEncoding encoding = IntEncoding.DEFAULT;
        androidx.activity.ActivityUtils.copyUnmodifiable(androidx.activity.ActivityUtils.newListenerMap(annotation2,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation1, new ProtobufImpl(1, encoding)), 2, encoding)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // The casts require a d7 value and an ObjectEncoderContext; any other type throws
        // ClassCastException before the last statement.
        d7 message = (d7) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
