// Stand-in for Play services' GmsClientSupervisor: binds to a service once per key.
package app.service;

import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public abstract class StatusController {
    public abstract boolean bind(ConnectionKey key, ServiceConnection connection, String tag, Executor executor);
}
