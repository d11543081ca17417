// Stand-in for the face-bundled copy of firebase-encoders AtProtobuf: a field descriptor's proto annotation (tag and int encoding are not read here).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class h0_2 {
    public h0_2(int tag, k0_2 intEncoding) {
    }
}
