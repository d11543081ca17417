// Stand-in for androidx.activity.ComponentActivity: a platform Activity, with its result registry type.
package androidx.activity;

import android.app.Activity;

import androidx.activity.result.ActivityResultRegistry;

public class ComponentActivity extends Activity {

    /** The activity's own result registry; PendingResultRunnable delivers its results. */
    public static class ActivityResultRegistryImpl extends ActivityResultRegistry {
    }
}
