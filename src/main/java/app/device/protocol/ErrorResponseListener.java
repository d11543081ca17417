/*
 * Logs a warning with the described request when a command result fails to post to the server; a
 * successful post needs no action, and an exception while describing is logged as an error.
 */
package app.device.protocol;

import app.sync.SyncRequest;

import app.network.ServerRequest;

import app.jaldador.AppState;

public final class ErrorResponseListener implements SyncRequest.SyncListener {
    @Override
    public void onOk(final SyncRequest request) {
    }

    @Override
    public void onError(final SyncRequest request) {
        try {
            final String message = ServerRequest.describe(request);
            AppState.logWarning("BSyncCommands.returnResponseToTheServer.error", "BSyncCommands Error: " + message, null);
        }
        catch (Exception ex) {
            AppState.logError("BSyncCommands.returnResponseToTheServer.error", ex);
        }
    }
}
