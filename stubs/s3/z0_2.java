// Stand-in for another ML Kit copy of firebase-encoders AtProtobuf: a field descriptor's proto annotation (the tag is not read here).
package s3;

public final class z0_2 {
    public z0_2(int tag) {
    }
}
