// Stand-in for an unidentified CameraX wrapper around an o.f_2 frame (guess), as CameraUtils.wrapFrame makes it.
package t;

public final class r_2 {
    public final o.f_2 frame;

    public r_2(o.f_2 frame) {
        this.frame = frame;
    }
}
