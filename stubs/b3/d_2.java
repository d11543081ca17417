// Stand-in for Play services' GoogleApiManager: runs listener registrations on the main thread and keeps them by key.
package b3;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class d_2 {
    public static final d_2 INSTANCE = new d_2();

    /** Message 8 registers a listener (its obj is an h0_2). */
    public final Handler n = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what != 8) return false;
        h0_2 call = (h0_2) msg.obj;
        register(call.a, call.c);
        return true;
    });
    public final AtomicInteger i = new AtomicInteger();
    private final Map<h_2.a_2, i0_2> registered = new HashMap<>();

    /** Telemetry for the call's task in Play services; nothing is recorded here. */
    public void f(com.google.android.gms.tasks.TaskCompletionSource source, int methodKey, a3.c client) {
    }

    private void register(q0_2 call, a3.c client) {
        synchronized (registered) {
            registered.put(call.a.b.key, call.a);
        }
        try {
            call.a.a.run(client.connection(), call.b);
        } catch (RuntimeException e) {
            call.b.task.setException(e);
        }
    }

    public com.google.android.gms.tasks.Task unregister(h_2.a_2 key, a3.c client) {
        i0_2 methods;
        synchronized (registered) {
            methods = registered.remove(key);
        }
        com.google.android.gms.tasks.TaskCompletionSource source = new com.google.android.gms.tasks.TaskCompletionSource();
        if (methods == null) source.task.setResult(false);
        else methods.b.run(client.connection(), source);
        return source.task;
    }
}
