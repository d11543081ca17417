/*
 * Asks Android for the app's runtime permissions when any of them is missing. It builds the
 * permission list, adding both location permissions only when locationEnabled is set, then checks
 * each one with checkSelfPermission. If any permission is missing, it requests the whole list in
 * one call with request code 0, including the permissions already granted.
 */
package app.live;

import android.content.pm.PackageManager;

import app.config.AppConfig;
import com.bridelor.facerecognition.LiveActivity;

public final class PermissionRequester {
    /**
     * Location permissions are requested only when locationEnabled is set.
     */
    public static void requestAppPermissions(LiveActivity activity) {
        String[] permissions;
        if (AppConfig.locationEnabled)
            permissions = new String[]{
                    "android.permission.FOREGROUND_SERVICE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                    "android.permission.INTERNET",
                    "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.ACCESS_WIFI_STATE",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
            };
        else permissions = new String[]{
                "android.permission.FOREGROUND_SERVICE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE",
        };
        // The while loop is a linear scan. Example: if CAMERA is the first missing permission, pos
        // stops at 3 and hasAllPermission becomes false.
        int pos = 0;
        int count = permissions.length;
        boolean hasAllPermission = true;
        while (true) {
            if (pos < count) {
                String permission = permissions[pos];
                // The scan stops at the first permission not granted.
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    pos++;
                    continue;
                }
                hasAllPermission = false;
                break;
            }
            break;
        }
        // With every permission granted, no request is made. Otherwise the result arrives in the
        // activity's onRequestPermissionsResult with request code 0.
        if (hasAllPermission == false)
            activity.requestPermissions(permissions, 0);
    }
}
