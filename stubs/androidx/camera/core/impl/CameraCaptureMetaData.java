// Stand-in for CameraX's CameraCaptureMetaData: the 3A states of a capture.
package androidx.camera.core.impl;

public final class CameraCaptureMetaData {

    // The auto-focus state of a capture.
    public enum AfState {
        UNKNOWN, INACTIVE, SCANNING, PASSIVE_FOCUSED, PASSIVE_NOT_FOCUSED, LOCKED_FOCUSED, LOCKED_NOT_FOCUSED
    }

    // The auto-exposure state of a capture.
    public enum AeState {
        UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED
    }

    // The auto-white-balance state of a capture.
    public enum AwbState {
        UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED
    }
}
