// Stand-in for CameraX's CameraX: the camera system of an app context (only passed around here).
package androidx.camera.core;

import android.content.Context;

public final class CameraX {
    public CameraX(Context context) {
    }
}
