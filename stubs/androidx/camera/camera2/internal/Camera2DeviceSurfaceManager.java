// Stand-in for CameraX's Camera2DeviceSurfaceManager: the characteristics of each available camera.
package androidx.camera.camera2.internal;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import androidx.camera.core.CameraUnavailableException;

/**
 * Only records each listed camera's characteristics and ignores cameraManager, unlike CameraX,
 * which builds supported surface combinations per camera.
 */
public final class Camera2DeviceSurfaceManager {
    public final Map<String, CameraCharacteristics> characteristics = new HashMap<>();

    public Camera2DeviceSurfaceManager(Context context, Object cameraManager, Set cameraIds) throws CameraUnavailableException {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        for (Object id : cameraIds) {
            try {
                characteristics.put((String) id, manager.getCameraCharacteristics((String) id));
            } catch (CameraAccessException e) {
                throw new CameraUnavailableException(e);
            }
        }
    }
}
