// Stand-in for ML Kit's shaded firebase-encoders AtProtobuf: a field descriptor's proto annotation (tag and int encoding are not read here).
package r3;

public final class b_2 {
    public b_2(int tag, e_2 intEncoding) {
    }
}
