/*
 * Handles messages whose obj is a ConnectionKey, working on the manager's connections map while
 * holding its lock. Message 0 drops an entry that has no callbacks left, unbinding it through the
 * tracker first if it is bound; an entry still in use is left alone. Message 1 reports a
 * disconnect only if the entry is still in state 3. Any other what value returns false, which lets
 * the Handler's own handleMessage run.
 */
package app.service;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.internal.Preconditions;

public final class ServiceMessageHandler implements Handler.Callback {
    public final ServiceConnectionManager manager;

    public ServiceMessageHandler(ServiceConnectionManager connectionManager) {
        this.manager = connectionManager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                return false;
            }
            synchronized (this.manager.connections) {
                ConnectionKey key = (ConnectionKey) message.obj;
                ConnectionState connection = (ConnectionState) this.manager.connections.get(key);
                if (connection != null && connection.state == 3) {
                    String.valueOf(key);
                    new Exception();
                    ComponentName componentName = connection.componentName;
                    if (componentName == null) {
                        key.getClass();
                        componentName = null;
                    }
                    // When the state holds no component name, one is built from the key's package
                    // name with class name unknown, so onServiceDisconnected never gets null; a
                    // null package name fails checkNotNull instead.
                    if (componentName == null) {
                        String packageName = key.packageName;
                        Preconditions.checkNotNull(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    connection.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
        synchronized (this.manager.connections) {
            ConnectionKey key = (ConnectionKey) message.obj;
            ConnectionState connection = (ConnectionState) this.manager.connections.get(key);
            if (connection != null && connection.callbacks.isEmpty()) {
                if (connection.bound) {
                    // Cancels any queued message 1 for this key before unbinding, so no disconnect
                    // report follows for a binding that is being dropped.
                    connection.manager.handler.removeMessages(1, connection.key);
                    ServiceConnectionManager owner = connection.manager;
                    owner.monitor.unbindService(owner.context, connection);
                    connection.bound = false;
                    connection.state = 2;
                }
                // The entry is removed whether or not it was bound, so a later bind for this key
                // starts a fresh ConnectionState.
                this.manager.connections.remove(key);
            }
        }
        return true;
    }
}
