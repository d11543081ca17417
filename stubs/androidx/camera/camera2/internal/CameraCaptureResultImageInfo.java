// Stand-in for CameraX's CameraCaptureResultImageInfo: an image's info that carries its capture result.
package androidx.camera.camera2.internal;

public final class CameraCaptureResultImageInfo {
    public final Camera2CameraCaptureResult captureResult;

    public CameraCaptureResultImageInfo(Camera2CameraCaptureResult captureResult) {
        this.captureResult = captureResult;
    }
}
