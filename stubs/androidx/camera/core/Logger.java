// Stand-in for CameraX's Logger: tells whether a tag logs at a level.
package androidx.camera.core;

import android.util.Log;

public final class Logger {
    public static boolean isLogLevelEnabled(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}
