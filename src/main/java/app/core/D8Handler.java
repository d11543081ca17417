/*
 * Encoder that CameraUtils.registerEncoders pairs with the d8 class, shared as the single INSTANCE
 * with no instance state. Static initializers run in source order, so loading the class creates
 * INSTANCE first and then builds the eight-tag descriptor chain.
 */
package app.core;

import app.core.MlKitTelemetry.*;

import com.google.firebase.encoders.proto.AtProtobuf.ProtobufImpl;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class D8Handler implements ObjectEncoder {
    public static final D8Handler INSTANCE = new D8Handler();

    // Builds the descriptors for tags 1 to 8; the result is not kept.
    static {
        // All eight annotation locals hold Protobuf.class, and annotationN goes with tag N.
        Class<Protobuf> annotation1 = Protobuf.class;
        Class<Protobuf> annotation2 = Protobuf.class;
        Class<Protobuf> annotation3 = Protobuf.class;
        Class<Protobuf> annotation4 = Protobuf.class;
        Class<Protobuf> annotation5 = Protobuf.class;
        Class<Protobuf> annotation6 = Protobuf.class;
        Class<Protobuf> annotation7 = Protobuf.class;
        Class<Protobuf> annotation8 = Protobuf.class;
        IntEncoding encoding = IntEncoding.DEFAULT;
        // Only tag 1 is built straight from a ProtobufImpl; each newRequestHolder around it takes
        // the next tag number, ending with 8 in the outermost call, and every tag shares
        // IntEncoding.DEFAULT.
        androidx.activity.ActivityUtils.copyUnmodifiable(androidx.activity.ActivityUtils.newListenerMap(annotation8,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation7,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation6,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation5,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation4,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation3,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation2,
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation1, new ProtobufImpl(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)),
                6, encoding)), 7, encoding)), 8, encoding)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // The casts require a d8 value and an ObjectEncoderContext; any other type throws
        // ClassCastException before the last statement.
        d8 message = (d8) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
