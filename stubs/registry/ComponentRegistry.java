// Stand-in for CameraX's CameraDeviceSurfaceManager.Provider, as Camera2Config registers it: makes the surface manager.
package registry;

import android.content.Context;

import java.util.Set;

import component.ComponentInstance;

import errors.CreationException;

public final class ComponentRegistry {
    public interface Provider {
        ComponentInstance create(Context appContext, Object record, Set recordComponents) throws CreationException;
    }
}
