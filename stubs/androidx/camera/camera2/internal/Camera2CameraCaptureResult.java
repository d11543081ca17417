// Stand-in for CameraX's Camera2CameraCaptureResult: the 3A states of a Camera2 capture result.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureResult.Key;

import androidx.camera.core.impl.CameraCaptureMetaData.AeState;
import androidx.camera.core.impl.CameraCaptureMetaData.AfState;
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState;

/**
 * This stub gives only the three 3A states, while CameraX's class also reports the capture's flash
 * state, timestamp and tag bundle.
 */
public final class Camera2CameraCaptureResult {
    private final android.hardware.camera2.CaptureResult result;

    public Camera2CameraCaptureResult(android.hardware.camera2.CaptureResult result) {
        this.result = result;
    }

    private int state(Key<Integer> key) {
        Integer value = result.get(key);
        return value == null ? -1 : value;
    }

    public AfState getAfState() {
        return switch (state(android.hardware.camera2.CaptureResult.CONTROL_AF_STATE)) {
            case 0 -> AfState.INACTIVE;
            case 1, 3 -> AfState.SCANNING;
            case 2 -> AfState.PASSIVE_FOCUSED;
            case 6 -> AfState.PASSIVE_NOT_FOCUSED;
            case 4 -> AfState.LOCKED_FOCUSED;
            case 5 -> AfState.LOCKED_NOT_FOCUSED;
            default -> AfState.UNKNOWN;
        };
    }

    public AeState getAeState() {
        return switch (state(android.hardware.camera2.CaptureResult.CONTROL_AE_STATE)) {
            case 0 -> AeState.INACTIVE;
            case 1, 5 -> AeState.SEARCHING;
            case 2 -> AeState.CONVERGED;
            case 3 -> AeState.LOCKED;
            case 4 -> AeState.FLASH_REQUIRED;
            default -> AeState.UNKNOWN;
        };
    }

    public AwbState getAwbState() {
        return switch (state(android.hardware.camera2.CaptureResult.CONTROL_AWB_STATE)) {
            case 0 -> AwbState.INACTIVE;
            case 1 -> AwbState.METERING;
            case 2 -> AwbState.CONVERGED;
            case 3 -> AwbState.LOCKED;
            default -> AwbState.UNKNOWN;
        };
    }
}
