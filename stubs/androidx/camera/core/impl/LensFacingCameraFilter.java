// Stand-in for CameraX's LensFacingCameraFilter: picks the camera facing mLensFacing = 0 (front) or 1 (back).
package androidx.camera.core.impl;

public final class LensFacingCameraFilter implements androidx.camera.core.CameraFilter {
    public final int mLensFacing;

    public LensFacingCameraFilter(int lensFacing) {
        this.mLensFacing = lensFacing;
    }
}
