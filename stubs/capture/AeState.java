// Stand-in for CameraX's CameraCaptureMetaData.AeState: the auto-exposure state of a capture.
package capture;

public enum AeState {
    UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED
}
