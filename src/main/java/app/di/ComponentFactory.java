/*
 * Supplies CameraX with its Camera2-based surface manager through the
 * CameraDeviceSurfaceManager.Provider interface. newInstance passes the context, camera manager
 * object and available camera ids straight to the Camera2DeviceSurfaceManager constructor and
 * returns the new instance.
 */
package app.di;

import android.content.Context;

import java.util.Set;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import androidx.camera.core.impl.CameraDeviceSurfaceManager;

public final class ComponentFactory implements CameraDeviceSurfaceManager.Provider {
    @Override
    public final Camera2DeviceSurfaceManager newInstance(Context appContext, Object cameraManager, Set availableCameraIds) throws InitializationException {
        try {
            // Only CameraUnavailableException is wrapped; any other exception from the constructor
            // propagates unchanged.
            return new Camera2DeviceSurfaceManager(appContext, cameraManager, availableCameraIds);
        } catch (CameraUnavailableException e) {
            // Wraps CameraUnavailableException so callers see only InitializationException, the type newInstance
            // declares; the cause is kept.
            throw new InitializationException(e);
        }
    }
}
