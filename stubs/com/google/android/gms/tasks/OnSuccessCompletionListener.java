// Stand-in for Play services' success-listener entry: calls the OnSuccessListener on its executor.
package com.google.android.gms.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class OnSuccessCompletionListener implements Task.Listener {
    private final Executor executor;
    private final OnSuccessListener listener;

    public OnSuccessCompletionListener(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task task) {
        if (task.getException() == null) {
            Object result = task.getResult();
            executor.execute(() -> listener.onSuccess(result));
        }
    }
}
