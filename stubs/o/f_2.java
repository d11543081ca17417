// Stand-in for an unidentified library frame type that CameraUtils.wrapFrame wraps (guess); b is the only field read.
package o;

public final class f_2 {
    public final int b;

    public f_2(int b) {
        this.b = b;
    }
}
