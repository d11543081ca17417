// Stand-in for ML Kit's shaded firebase-encoders Protobuf annotation: the key a field descriptor's tag is stored under.
package r3;

public @interface f_2 {
}
