/*
 * Handles the server's reply to a handshake request and moves the shared SyncState to step 2 when
 * the body reads OK in any letter case. Both callbacks set AppState.isFirstRun and log the
 * outcome. Each callback catches its own exceptions, so neither one throws.
 */
package app.device.protocol;

import app.employee.AppUtils;

import app.sync.SyncRequest;

import app.network.ServerRequest;

import app.jaldador.AppState;

public final class HandshakeListener implements SyncRequest.SyncListener {
    /**
     * Shared with whoever created the listener; only handshakeStep is written here.
     */
    public final SyncState state;

    public HandshakeListener(final SyncState state) {
        this.state = state;
    }

    @Override
    public void onOk(final SyncRequest request) {
        try {
            // Any answer that reaches onOk marks the server online, before the body is checked.
            AppState.isFirstRun = true;
            final var response = request.response.getText();
            if (AppUtils.isBlank(response)) {
                // A blank body throws into the catch below, so it is logged as an error and
                // handshakeStep keeps its value.
                throw new Exception("Unexpected server response: " + response);
            } else if (response.equalsIgnoreCase("OK")) {
                state.handshakeStep = 2;
                AppState.logDebug("sendOptionsTillOk", "Handshake 2");
            } else {
                AppState.logDebug("sendOptionsTillOk", "Handshake not ok");
            }
        } catch (Exception e) {
            AppState.logError("sendOptionsTillOk.ok", e);
        }
    }

    @Override
    public void onError(final SyncRequest request) {
        try {
            // An error callback still counts as online when the status code is exactly 200.
            AppState.isFirstRun = request.responseCode == 200;
            AppState.logWarning("sendOptionsTillOk.error", ServerRequest.describe(request), null);
        } catch (Exception e) {
            AppState.logError("sendOptionsTillOk.error", e);
        }
    }
}
