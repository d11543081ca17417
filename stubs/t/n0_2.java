// Stand-in for CameraX's Logger: a tells whether a tag logs at a level.
package t;

import android.util.Log;

public final class n0_2 {
    public static boolean a(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}
