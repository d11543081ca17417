// Stand-in for Play services' GoogleApiManager: runs listener registrations on the main thread and keeps them by key.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class GoogleApiManager {
    public static final GoogleApiManager INSTANCE = new GoogleApiManager();

    /** Message 8 registers a listener (its obj is a RegisterListenerMessage). */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what != 8) return false;
        RegisterListenerMessage call = (RegisterListenerMessage) msg.obj;
        register(call.call, call.client);
        return true;
    });
    public final AtomicInteger callCounter = new AtomicInteger();
    private final Map<ListenerHolder.ListenerKey, RegistrationMethods> registered = new HashMap<>();

    /** Telemetry for the call's task in Play services; nothing is recorded here. */
    public void trackMethodCall(com.google.android.gms.tasks.TaskCompletionSource source, int methodKey, com.google.android.gms.common.api.GoogleApi client) {
    }

    private void register(RegisterListenerCall call, com.google.android.gms.common.api.GoogleApi client) {
        synchronized (registered) {
            registered.put(call.methods.unregister.key, call.methods);
        }
        try {
            call.methods.register.run(client.connection(), call.source);
        } catch (RuntimeException e) {
            call.source.task.setException(e);
        }
    }

    /**
     * This runs the unregister call at once on the calling thread; Play services' manager posts it
     * to its handler instead.
     */
    public com.google.android.gms.tasks.Task unregister(ListenerHolder.ListenerKey key, com.google.android.gms.common.api.GoogleApi client) {
        RegistrationMethods methods;
        synchronized (registered) {
            methods = registered.remove(key);
        }
        com.google.android.gms.tasks.TaskCompletionSource source = new com.google.android.gms.tasks.TaskCompletionSource();
        if (methods == null) source.task.setResult(false);
        else methods.unregister.run(client.connection(), source);
        return source.task;
    }
}
