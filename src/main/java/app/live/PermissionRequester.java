package app.live;

import android.content.pm.PackageManager;

import app.config.AppConfig;
import com.bridelor.facerecognition.LiveActivity;

public final class PermissionRequester {
    /**
     * Location permissions are requested only when locationEnabled is set.
     */
    public static void requestAppPermissions(LiveActivity activity) {
        String[] arrayOfString;
        if (AppConfig.locationEnabled)
            arrayOfString = new String[]{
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
        else arrayOfString = new String[]{
                "android.permission.FOREGROUND_SERVICE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE",
        };
        int pos = 0;
        int i = arrayOfString.length;
        boolean hasAllPermission = true;
        while (true) {
            if (pos < i) {
                String permission = arrayOfString[pos];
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
        // If any permission is missing, the whole list is requested again with request code 0.
        if (hasAllPermission == false)
            activity.requestPermissions(arrayOfString, 0);
    }
}
