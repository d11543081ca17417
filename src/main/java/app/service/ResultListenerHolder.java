package app.service;

import app.api.ResultListener;

/**
 * Adapts a ResultListener to ServiceClient.ResultCallbacks.
 */
public final class ResultListenerHolder implements ServiceClient.ResultCallbacks {
    public final ResultListener listener;

    public ResultListenerHolder(ResultListener listener) {
        this.listener = listener;
    }
}
