// Stand-in for ML Kit's shaded firebase-encoders AtProtobuf: a field's proto tag and int encoding.
package r3;

public final class b_2 {
    public final int tag;
    public final e_2 intEncoding;

    public b_2(int tag, e_2 intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
