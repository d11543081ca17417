// Stand-in for CameraX's CameraFilter: narrows the cameras a selector may pick.
package androidx.camera.core;

public interface CameraFilter {
}
