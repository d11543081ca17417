package androidx.activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public final class PendingResultRunnable implements Runnable {
    public final ComponentActivity.ActivityResultRegistryImpl owner;
    public final int keyIndex;
    public final ActivityResultContract.SynchronousResult pendingResult;

    public PendingResultRunnable(ComponentActivity.ActivityResultRegistryImpl owner, int keyIndex, ActivityResultContract.SynchronousResult pendingResult) {
        this.owner = owner;
        this.keyIndex = keyIndex;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        Object result = pendingResult.value;
        ActivityResultRegistry registry = owner;
        // An unknown index maps to no key, and the result is dropped.
        String key = registry.mRcToKey.get(keyIndex);
        if (key != null) {
            ActivityResultRegistry.CallbackAndContract entry = registry.mKeyToCallback.get(key);
            if (entry != null) {
                ActivityResultCallback callback = entry.mCallback;
                if (callback != null) {
                    // Delivered only if the key was still in mLaunchedKeys. Removing it keeps the
                    // result from being delivered twice.
                    if (registry.mLaunchedKeys.remove(key)) {
                        callback.onActivityResult(result);
                    }
                    return;
                }
            }
            // With no live callback, the result is parked in mParsedPendingResults under its key
            // and the key is removed from mPendingResults.
            registry.mPendingResults.remove(key);
            registry.mParsedPendingResults.put(key, result);
        }
    }
}
