// Stand-in for Play services' Task implementation: holds a result or an error and runs listeners once complete.
package x3;

import java.util.ArrayList;
import java.util.List;

/** A task completes once, with a result or an exception; queued listeners run when it does. */
public final class u_2<T> {

    /** A listener that is told about a completed task. */
    public interface Listener {
        void c(u_2 task);
    }

    /** The listener queue: {@code a} adds one; they run at the next {@link #h()} after completion. */
    public static final class Queue {
        final List<Listener> pending = new ArrayList<>();

        public synchronized void a(Listener listener) {
            pending.add(listener);
        }
    }

    public final Queue b = new Queue();
    private boolean complete;
    private Object result;
    private Exception error;

    public synchronized void setResult(Object value) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        result = value;
        h();
    }

    public synchronized void setException(Exception e) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        error = e;
        h();
    }

    public synchronized boolean isComplete() { return complete; }
    public synchronized Object getResult() { return result; }
    public synchronized Exception getException() { return error; }

    /** Runs and drops every queued listener if the task is complete. */
    public void h() {
        List<Listener> run;
        synchronized (this) {
            if (!complete) return;
            synchronized (b) {
                run = new ArrayList<>(b.pending);
                b.pending.clear();
            }
        }
        for (Listener l : run) l.c(this);
    }

    /** Adds an OnFailureListener called on the main thread. */
    public u_2<T> a(d_2 listener) {
        b.a(task -> {
            Exception e = task.getException();
            if (e != null) h_2.a.execute(() -> listener.d(e));
        });
        h();
        return this;
    }
}
