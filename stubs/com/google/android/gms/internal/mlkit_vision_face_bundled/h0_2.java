// Stand-in for the face-bundled copy of firebase-encoders AtProtobuf: a field's proto tag and int encoding.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class h0_2 {
    public final int tag;
    public final k0_2 intEncoding;

    public h0_2(int tag, k0_2 intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
