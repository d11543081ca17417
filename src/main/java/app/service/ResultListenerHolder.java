package app.service;

import connection.BaseConnectionListener;

/**
 * Adapts a BaseConnectionListener to ServiceClient.ResultCallbacks.
 */
public final class ResultListenerHolder implements ServiceClient.ResultCallbacks {
    public final BaseConnectionListener listener;

    public ResultListenerHolder(BaseConnectionListener listener) {
        this.listener = listener;
    }
}
