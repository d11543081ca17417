// Stand-in for CameraX's LensFacingCameraFilter: picks the camera facing a = 0 (front) or 1 (back).
package v;

public final class u0_2 implements t.n_2 {
    public final int a;

    public u0_2(int lensFacing) {
        this.a = lensFacing;
    }
}
