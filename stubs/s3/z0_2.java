// Stand-in for another ML Kit copy of firebase-encoders AtProtobuf: a field's proto tag.
package s3;

public final class z0_2 {
    public final int tag;

    public z0_2(int tag) {
        this.tag = tag;
    }
}
