// Stand-in for androidx.core.app.AppOpsManagerCompat's API 29 calls.
package u0;

import android.app.AppOpsManager;
import android.content.Context;

public final class g_2 {

    public static AppOpsManager c(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /** The op mode for a uid and package, without throwing on a mismatch. */
    public static int a(AppOpsManager appOps, String op, int uid, String packageName) {
        return appOps.checkOpNoThrow(op, uid, packageName);
    }

    public static String b(Context context) {
        return context.getOpPackageName();
    }
}
