// Stand-in for the face-bundled copy of firebase-encoders AtProtobuf: a field descriptor's proto annotation (tag and int encoding are not read here).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class ProtobufImpl {
    public ProtobufImpl(int tag, IntEncoding intEncoding) {
    }
}
