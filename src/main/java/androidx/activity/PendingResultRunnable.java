package androidx.activity;

import androidx.activity.result.contract.ActivityResultContract;

public final class PendingResultRunnable implements Runnable {
    public final ComponentActivity.b owner;
    public final int keyIndex;
    public final ActivityResultContract.SynchronousResult pendingResult;

    public PendingResultRunnable(ComponentActivity.b owner, int keyIndex, ActivityResultContract.SynchronousResult pendingResult) {
        this.owner = owner;
        this.keyIndex = keyIndex;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        Object result = pendingResult.value;
        androidx.activity.result.e_2 registry = owner;
        // An unknown index maps to no key, and the result is dropped.
        String key = (String) registry.b.get(keyIndex);
        if (key != null) {
            androidx.activity.result.e_2.a_2 entry = (androidx.activity.result.e_2.a_2) registry.f.get(key);
            if (entry != null) {
                androidx.activity.result.b_2 callback = entry.a;
                if (callback != null) {
                    // Delivered only if the key was still in e. Removing it keeps the result from
                    // being delivered twice.
                    if (registry.e.remove(key)) {
                        callback.a(result);
                    }
                    return;
                }
            }
            // With no live callback, the result is parked in g under its key and the key is
            // removed from h.
            registry.h.remove(key);
            registry.g.put(key, result);
        }
    }
}
