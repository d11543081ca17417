// Stand-in for androidx.activity.result.ActivityResultRegistry: the keys, callbacks and parked results PendingResultRunnable delivers through.
package androidx.activity.result;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {
    // Request code -> key.
    public final Map<Integer, String> mRcToKey = new HashMap<>();
    // Keys whose launch still waits for a result.
    public final ArrayList<String> mLaunchedKeys = new ArrayList<>();
    // Key -> registered callback.
    public final Map<String, CallbackAndContract> mKeyToCallback = new HashMap<>();
    // Key -> result that arrived with no callback.
    public final Map<String, Object> mParsedPendingResults = new HashMap<>();
    // Key -> pending result as activity results are stored on recreation.
    public final Bundle mPendingResults = new Bundle();

    public static final class CallbackAndContract {
        public final ActivityResultCallback mCallback;

        public CallbackAndContract(ActivityResultCallback callback) {
            this.mCallback = callback;
        }
    }
}
