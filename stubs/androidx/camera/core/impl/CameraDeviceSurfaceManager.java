// Stand-in for CameraX's CameraDeviceSurfaceManager.Provider, as Camera2Config registers it: makes the surface manager.
package androidx.camera.core.impl;

import android.content.Context;

import java.util.Set;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;

import androidx.camera.core.InitializationException;

public final class CameraDeviceSurfaceManager {
    public interface Provider {
        Camera2DeviceSurfaceManager newInstance(Context context, Object cameraManager, Set availableCameraIds) throws InitializationException;
    }
}
