// Stand-in for Play services' location listener entry: points at the holder, and unregisters its callback.
package com.google.android.gms.internal.location;

import com.google.android.gms.location.FusedLocationProviderClient;

public final class LocationListenerEntry implements com.google.android.gms.common.api.internal.RemoteCall {
    /** The holder; repointed under this object's lock. */
    public com.google.android.gms.common.api.internal.ListenerHolder holder;

    public LocationListenerEntry(FusedLocationProviderClient client, com.google.android.gms.common.api.internal.ListenerHolder holder) {
        this.holder = holder;
    }

    /** Unregister: removes the key's callback from the client and stops its fixes. */
    @Override
    public void accept(com.google.android.gms.common.api.Api.Client connection, Object taskSource) {
        LocationClientImpl conn = (LocationClientImpl) connection;
        com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey key;
        synchronized (this) {
            key = holder.listenerKey;
        }
        LocationCallbackTransport callback;
        synchronized (conn.listeners) {
            callback = conn.listeners.remove(key);
        }
        if (callback != null) ((LocationService) conn.getService()).remove(callback);
        ((com.google.android.gms.tasks.TaskCompletionSource) taskSource).task.setResult(callback != null);
    }
}
