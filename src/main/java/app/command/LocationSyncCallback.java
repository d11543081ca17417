package app.command;

import app.jaldador.AppState;
import app.sync.SyncRequest;
import app.network.ServerRequest;

/**
 * Errors are only logged; a successful response needs no handling.
 */
public final class LocationSyncCallback implements SyncRequest.SyncListener {
    @Override
    public final void onError(SyncRequest syncRequest) {
        try {
            AppState.logWarning("HttpLocation.syncLocation.error", "syncLocation Error: " + ServerRequest.describe(syncRequest), null);
        } catch (Exception e) {
            // A failure while building the warning is logged instead of thrown.
            AppState.logError("HttpLocation.syncLocation.error", e);
        }
    }

    @Override
    public final void onOk(SyncRequest syncRequest) {
    }
}
