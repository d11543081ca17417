// Stand-in for ML Kit's shaded firebase-encoders Protobuf annotation: the key a field descriptor's tag is stored under, and its IntEncoding (how an int field is written).
package com.google.firebase.encoders.proto;

public @interface Protobuf {
    enum IntEncoding {
        DEFAULT
    }
}
