// Stand-in for Play services' continueWith entry: completes a second task from the continuation's answer.
package com.google.android.gms.tasks;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinueWithCompletionListener implements Task.Listener {
    private final Executor executor;
    private final com.google.android.gms.internal.location.RemoveUpdatesContinuation continuation;
    private final Task result;

    public ContinueWithCompletionListener(Executor executor, com.google.android.gms.internal.location.RemoveUpdatesContinuation continuation, Task result, int kind) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
    }

    @Override
    public void onComplete(Task task) {
        executor.execute(() -> {
            try {
                result.setResult(continuation.then(task));
            } catch (Exception e) {
                result.setException(e);
            }
        });
    }
}
