// Stand-in for androidx.activity.ComponentActivity: a platform Activity, with its result registry type.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {

    /** The activity's result registry (ActivityResultRegistry); PendingResultRunnable delivers its results. */
    public static class b extends androidx.activity.result.e_2 {
    }
}
