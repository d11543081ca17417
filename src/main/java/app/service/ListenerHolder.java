package app.service;

import connection.BaseConnectionCallbacks;

/**
 * Adapts a BaseConnectionCallbacks to ServiceClient.ConnectionCallbacks.
 */
public final class ListenerHolder implements ServiceClient.ConnectionCallbacks {
    public final BaseConnectionCallbacks callback;

    public ListenerHolder(BaseConnectionCallbacks c) {
        this.callback = c;
    }
}
