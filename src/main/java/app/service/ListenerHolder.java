package app.service;

import app.api.ConnectionCallback;

/**
 * Adapts a ConnectionCallback to ServiceClient.ConnectionCallbacks.
 */
public final class ListenerHolder implements ServiceClient.ConnectionCallbacks {
    public final ConnectionCallback callback;

    public ListenerHolder(ConnectionCallback c) {
        this.callback = c;
    }
}
