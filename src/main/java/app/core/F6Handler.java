/*
 * Encoder that CameraUtils.registerEncoders pairs with the f6_2 class, shared as the single
 * INSTANCE. Static initializers run in source order, so loading the class creates INSTANCE first
 * and then builds the three-tag descriptor chain.
 */
package app.core;

import app.core.MlKitTelemetry.*;

import com.google.firebase.encoders.proto.AtProtobuf.ProtobufImpl;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class F6Handler implements ObjectEncoder {
    public static final F6Handler INSTANCE = new F6Handler();

    // Builds the descriptors for tags 1 to 3; the result is not kept.
    static {
        Class<Protobuf> annotation1 = Protobuf.class;
        Class<Protobuf> annotation2 = Protobuf.class;
        Class<Protobuf> annotation3 = Protobuf.class;
        IntEncoding encoding = IntEncoding.DEFAULT;
        // Tag 1 comes straight from a ProtobufImpl, while tags 2 and 3 enter through
        // newRequestHolder with their numbers.
        androidx.activity.ActivityUtils.copyUnmodifiable(androidx.activity.ActivityUtils.newListenerMap(annotation3,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation2,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation1, new ProtobufImpl(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // The casts require an f6_2 value and an ObjectEncoderContext; any other type throws
        // ClassCastException before the last statement.
        f6_2 message = (f6_2) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
