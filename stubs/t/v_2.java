// Stand-in for CameraX's CameraX: the camera system of an app context (only passed around here).
package t;

import android.content.Context;

public final class v_2 {
    public v_2(Context context) {
    }
}
