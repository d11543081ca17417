/*
 * Encoder that CameraUtils.registerEncoders pairs with the e7 class, shared as the single
 * INSTANCE. Static initializers run in source order, so loading the class creates INSTANCE first
 * and then builds the five-tag descriptor chain.
 */
package app.core;

import app.core.MlKitTelemetry.*;

import com.google.firebase.encoders.proto.AtProtobuf.ProtobufImpl;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class E7Handler implements ObjectEncoder {
    public static final E7Handler INSTANCE = new E7Handler();

    // Builds the descriptors for tags 1 to 5; the result is not kept.
    static {
        Class<Protobuf> annotation1 = Protobuf.class;
        Class<Protobuf> annotation2 = Protobuf.class;
        Class<Protobuf> annotation3 = Protobuf.class;
        Class<Protobuf> annotation4 = Protobuf.class;
        Class<Protobuf> annotation5 = Protobuf.class;
        IntEncoding encoding = IntEncoding.DEFAULT;
        // Only tag 1 is built straight from a ProtobufImpl; tags 2 to 5 each enter through
        // newRequestHolder with their number, and all share IntEncoding.DEFAULT.
        androidx.activity.ActivityUtils.copyUnmodifiable(androidx.activity.ActivityUtils.newListenerMap(annotation5,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation4,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation3,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation2,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation1, new ProtobufImpl(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // The casts require an e7 value and an ObjectEncoderContext; any other type throws
        // ClassCastException before the last statement.
        e7 message = (e7) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
