// Stand-in for Play services' status callback: completes the caller's task with the service's answer.
package com.google.android.gms.internal.location;

public class StatusCallback {
    private final com.google.android.gms.tasks.TaskCompletionSource source;

    public StatusCallback(Object previous, com.google.android.gms.tasks.TaskCompletionSource source) {
        this.source = source;
    }

    void done(RuntimeException error) {
        if (error == null) source.task.setResult(null);
        else source.task.setException(error);
    }
}
