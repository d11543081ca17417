// Stand-in for ML Kit's shaded firebase-encoders AtProtobuf: its ProtobufImpl, a field descriptor's proto annotation (tag and int encoding are not read here).
package com.google.firebase.encoders.proto;

public final class AtProtobuf {
    public static final class ProtobufImpl {
        public ProtobufImpl(int tag, Protobuf.IntEncoding intEncoding) {
        }
    }
}
