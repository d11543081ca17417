// Stand-in for Play services' Task implementation: holds a result or an error and runs listeners once complete.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/** A task completes once, with a result or an exception; queued listeners run when it does. */
public final class Task<T> {

    /** A listener that is told about a completed task. */
    public interface Listener {
        void onComplete(Task task);
    }

    /** The listener queue: {@code add} adds one; they run at the next {@link #flushIfComplete()} after completion. */
    public static final class ListenerQueue {
        final List<Listener> pending = new ArrayList<>();

        public synchronized void add(Listener listener) {
            pending.add(listener);
        }
    }

    public final ListenerQueue listenerQueue = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception error;

    public synchronized void setResult(Object value) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        result = value;
        flushIfComplete();
    }

    public synchronized void setException(Exception e) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        error = e;
        flushIfComplete();
    }

    public synchronized boolean isComplete() { return complete; }
    public synchronized Object getResult() { return result; }
    public synchronized Exception getException() { return error; }

    /** Runs and drops every queued listener if the task is complete. */
    public void flushIfComplete() {
        List<Listener> run;
        synchronized (this) {
            if (!complete) return;
            synchronized (listenerQueue) {
                run = new ArrayList<>(listenerQueue.pending);
                listenerQueue.pending.clear();
            }
        }
        for (Listener l : run) l.onComplete(this);
    }

    /** Adds an OnFailureListener called on the main thread. */
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        listenerQueue.add(task -> {
            Exception e = task.getException();
            if (e != null) TaskExecutors.MAIN_THREAD.execute(() -> listener.onFailure(e));
        });
        flushIfComplete();
        return this;
    }
}
