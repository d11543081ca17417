// Stand-in for ML Kit's shaded firebase-encoders Protobuf.IntEncoding: how an int field is written.
package r3;

public enum e_2 {
    DEFAULT
}
