// Stand-in for androidx.core.app.AppOpsManagerCompat: the platform app-op calls of its API 23 and API 29 helpers.
package androidx.core.app;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsManagerCompat {

    public static final class Api23Impl {

        /** The app op guarding a permission, or null if none does. */
        public static String permissionToOp(String permission) {
            return AppOpsManager.permissionToOp(permission);
        }

        public static <T> T getSystemService(Context context, Class<T> serviceClass) {
            return context.getSystemService(serviceClass);
        }

        /** Notes the op for a package on behalf of the caller; returns the op mode. */
        public static int noteProxyOpNoThrow(AppOpsManager appOpsManager, String op, String proxiedPackageName) {
            return appOpsManager.noteProxyOpNoThrow(op, proxiedPackageName);
        }
    }

    public static final class Api29Impl {

        public static AppOpsManager getSystemService(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        /** The op mode for a uid and package, without throwing on a mismatch. */
        public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
            return appOpsManager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
