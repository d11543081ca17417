/*
 * Keeps one shared service binding per ConnectionKey, which several ServiceConnection objects can
 * share. bind creates or reuses a ConnectionState in the connections map. That map is only touched
 * while synchronized on the map itself. ServiceMessageHandler, run by the handler on the given
 * looper, uses the same lock when it drops idle entries on message 0 and reports disconnects on
 * message 1. The ConnectionTracker used for unbinding is one process-wide instance shared by all
 * managers.
 */
package app.service;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Looper;

import app.handler.ServiceHandler;
import com.google.android.gms.common.internal.GmsClientSupervisor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class ServiceConnectionManager extends GmsClientSupervisor {
    public final Context context;
    public volatile ServiceHandler handler;
    public final long bindTimeoutMs;
    public final ConnectionTracker monitor;
    public final long unbindDelayMs;

    @GuardedBy("connectionStatus")
    public final HashMap connections = new HashMap();

    public ServiceConnectionManager(Context context, Looper looper) {
        ServiceMessageHandler connectionManager = new ServiceMessageHandler(this);
        // The application context is kept so the manager does not hold on to a shorter-lived
        // context passed by the caller.
        this.context = context.getApplicationContext();
        this.handler = new ServiceHandler(looper, connectionManager);
        // Creates the shared ConnectionTracker once, re-checking under its lock so concurrent
        // constructors create only one.
        if (ConnectionTracker.instance == null) {
            synchronized (ConnectionTracker.lock) {
                if (ConnectionTracker.instance == null) {
                    ConnectionTracker.instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker instance = ConnectionTracker.instance;
        Preconditions.checkNotNull(instance);
        this.monitor = instance;
        // 5000 ms is 5 seconds, and 300000 ms below is 5 minutes.
        this.bindTimeoutMs = 5000L;
        this.unbindDelayMs = 300000L;
    }

    /**
     * Returns whether the shared state for key is bound after this call. A new key gets a state
     * that connects at once. An existing key has its queued message 0 cancelled and rejects a
     * connection registered twice with IllegalStateException. It delivers the cached component and
     * binder at once when state is 1 and reconnects when state is 2. In any other state it only
     * registers the new callback.
     */
    @Override
    public final boolean bind(ConnectionKey key, ServiceConnection serviceConnection, String tag, Executor executor) {
        boolean bound;
        synchronized (this.connections) {
            ConnectionState state = (ConnectionState) this.connections.get(key);
            if (state == null) {
                state = new ConnectionState(this, key);
                state.callbacks.put(serviceConnection, serviceConnection);
                state.connect(tag, executor);
                this.connections.put(key, state);
            } else {
                // Cancels a queued message 0 for this key, which would otherwise remove the entry
                // once it had no callbacks.
                this.handler.removeMessages(0, key);
                if (state.callbacks.containsKey(serviceConnection)) {
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=".concat(key.toString()));
                }
                state.callbacks.put(serviceConnection, serviceConnection);
                switch (state.state) {
                    case 1:
                        serviceConnection.onServiceConnected(state.componentName, state.binder);
                        break;
                    case 2:
                        state.connect(tag, executor);
                        break;
                }
            }
            bound = state.bound;
        }
        return bound;
    }
}
