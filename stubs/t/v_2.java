// Stand-in for CameraX's CameraX: the camera system of an app context.
package t;

import android.content.Context;

public final class v_2 {
    public final Context context;

    public v_2(Context context) {
        this.context = context;
    }
}
