// Stand-in for CameraX's CameraCaptureResultImageInfo: an image's info that carries its capture result.
package imageinfo;

import capture.CaptureResult;

public final class Camera2ImageInfo {
    public final CaptureResult captureResult;

    public Camera2ImageInfo(CaptureResult captureResult) {
        this.captureResult = captureResult;
    }
}
