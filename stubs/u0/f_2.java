// Stand-in for androidx.core.app.AppOpsManagerCompat: the platform app-op calls.
package u0;

import android.app.AppOpsManager;
import android.content.Context;

public final class f_2 {

    /** The app op guarding a permission, or null if none does. */
    public static String d(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static <T> T a(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    /** Notes the op for a package on behalf of the caller; returns the op mode. */
    public static int c(AppOpsManager appOps, String op, String packageName) {
        return appOps.noteProxyOpNoThrow(op, packageName);
    }
}
