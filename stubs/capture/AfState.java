// Stand-in for CameraX's CameraCaptureMetaData.AfState: the auto-focus state of a capture.
package capture;

public enum AfState {
    UNKNOWN, INACTIVE, SCANNING, PASSIVE_FOCUSED, PASSIVE_NOT_FOCUSED, LOCKED_FOCUSED, LOCKED_NOT_FOCUSED
}
