/*
 * Encoder that CameraUtils.registerEncoders pairs with the g6_2 class, shared as the single
 * INSTANCE with no instance state. Static field initializers and static blocks run in source
 * order, so loading the class creates INSTANCE first and only then runs the block that builds the
 * ten-tag descriptor chain. An exception thrown in that block would fail initialization of the
 * whole class, INSTANCE included.
 */
package app.core;

import app.core.MlKitTelemetry.*;

import com.google.firebase.encoders.proto.AtProtobuf.ProtobufImpl;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class G6Handler implements ObjectEncoder {
    public static final G6Handler INSTANCE = new G6Handler();

    // Builds the descriptors for tags 1 to 10; the result is not kept.
    static {
        // The ten annotation locals all hold Protobuf.class; they differ only in which tag's call
        // they feed, from annotation1 for tag 1 up to annotation10 for tag 10.
        Class<Protobuf> annotation1 = Protobuf.class;
        Class<Protobuf> annotation2 = Protobuf.class;
        Class<Protobuf> annotation3 = Protobuf.class;
        Class<Protobuf> annotation4 = Protobuf.class;
        Class<Protobuf> annotation5 = Protobuf.class;
        Class<Protobuf> annotation6 = Protobuf.class;
        Class<Protobuf> annotation7 = Protobuf.class;
        Class<Protobuf> annotation8 = Protobuf.class;
        Class<Protobuf> annotation9 = Protobuf.class;
        Class<Protobuf> annotation10 = Protobuf.class;
        IntEncoding encoding = IntEncoding.DEFAULT;
        // Each nested call adds one tag around the previous result. Tag 1 is innermost and tag 10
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
                androidx.activity.ActivityUtils.newRequestHolder(androidx.activity.ActivityUtils.newListenerMap(annotation1, new ProtobufImpl(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)),
                6, encoding)), 7, encoding)), 8, encoding)), 9, encoding)), 10, encoding)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // The casts require a g6_2 value and an ObjectEncoderContext; any other type throws
        // ClassCastException before the last statement.
        g6_2 message = (g6_2) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
