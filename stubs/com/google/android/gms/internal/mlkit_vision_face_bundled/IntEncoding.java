// Stand-in for the face-bundled copy of firebase-encoders Protobuf.IntEncoding: how an int field is written.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public enum IntEncoding {
    DEFAULT
}
