// Stand-in for a CameraX/Guava ListenableFuture: a value set once, with listeners run on their executors.
package com.google.common.util.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class ListenableFuture {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable error;

    public void set(Object value) {
        complete(value, null);
    }

    public void setException(Throwable error) {
        complete(null, error);
    }

    private void complete(Object value, Throwable error) {
        List<Runnable> run;
        synchronized (this) {
            if (done) return;
            done = true;
            this.value = value;
            this.error = error;
            notifyAll();
            run = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : run) r.run();
    }

    /** Runs the listener on the executor once the value is set. */
    public void addListener(Runnable listener, Executor executor) {
        Runnable r = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(r);
                return;
            }
        }
        r.run();
    }

    /** Waits for the value. */
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) wait();
        if (error != null) throw new ExecutionException(error);
        return value;
    }
}
