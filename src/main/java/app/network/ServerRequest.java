package app.network;

import app.jaldador.AppState;
import app.sync.SyncRequest;

/**
 * Base of every server request. The subclass builds its SyncRequest in its constructor; send()
 * hands it to the transport and returns without waiting for the reply.
 */
public class ServerRequest {
    // Set by Ping and Updateloc only; the transport sends every request the same way.
    public boolean background;
    // Protocol B: GET instead of POST. A request that also carries a body still goes out as POST.
    public boolean isGetRequest;
    public SyncRequest request;

    public final void send() {
        this.request.send();
    }

    public static String getSerialNumber() {
        return AppState.deviceId;
    }

    /**
     * One line for the log: the exception when the server was not reached, otherwise the HTTP
     * status, the reply's code and its message or body.
     */
    public static String describe(SyncRequest request) {
        if (request.error != null) {
            return request.error.toString();
        }
        return "HTTP " + request.responseCode + ", code " + request.response.getCode() + ": " + request.response.getText();
    }
}
