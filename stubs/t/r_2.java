// Stand-in for an unidentified CameraX wrapper around an o.f_2 frame (guess), as CameraUtils.wrapFrame makes it; nothing reads it back.
package t;

public final class r_2 {
    public r_2(o.f_2 frame) {
    }
}
