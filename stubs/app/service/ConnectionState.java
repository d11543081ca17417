// Stand-in for Play services' GmsClientSupervisor connection (zze): one bound service shared by the connections registered with it.
package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ConnectionState implements ServiceConnection {
    public final ServiceConnectionManager manager;
    public final ConnectionKey key;
    public final HashMap<ServiceConnection, ServiceConnection> callbacks = new HashMap<>();
    // 1 connected, 2 disconnected, 3 connecting.
    public int state = 2;
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;

    public ConnectionState(ServiceConnectionManager manager, ConnectionKey key) {
        this.manager = manager;
        this.key = key;
    }

    // Binds, and gives up after the manager's bind timeout (message 1).
    public void connect(String tag, Executor executor) {
        state = 3;
        bound = manager.monitor.bindService(manager.context, key.getIntent(), this, key.bindFlags, executor);
        if (bound) {
            manager.handler.sendMessageDelayed(manager.handler.obtainMessage(1, key), manager.bindTimeoutMs);
        } else {
            state = 2;
            manager.monitor.unbindService(manager.context, this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (manager.connections) {
            manager.handler.removeMessages(1, key);
            binder = service;
            componentName = name;
            for (ServiceConnection connection : callbacks.values()) {
                connection.onServiceConnected(name, service);
            }
            state = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (manager.connections) {
            manager.handler.removeMessages(1, key);
            binder = null;
            componentName = name;
            for (ServiceConnection connection : callbacks.values()) {
                connection.onServiceDisconnected(name);
            }
            state = 2;
        }
    }
}
