package app.sync;


import app.command.ServerResponse;
import app.device.protocol.CommandDecoder;
import app.jaldador.AppState;
import app.network.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP exchange with the sync server at AppState.buildServerUrl() + the request's path. It runs
 * on a pool thread, so the listener is called off the UI thread.
 */
public final class SyncRequest {

    public interface SyncListener {
        void onOk(SyncRequest request);

        void onError(SyncRequest request);
    }

    // The UI tick only queues requests here, it never waits for the network.
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    // Requests built since the start, shown as "HTTP Total"
    public static int instanceCount = 0;

    public final SyncListener listener;
    public final String relativePath;
    public final String body;
    public final ServerRequest owner;

    // Null only when the server was not reached; then error is set.
    public ServerReply response = null;
    public int responseCode = -1;
    public String responseBody = null;
    public Exception error = null;

    public SyncRequest(SyncListener listener, String relativePath, String body, ServerRequest owner) {
        this.listener = listener;
        this.relativePath = relativePath;
        this.body = body;
        this.owner = owner;
        synchronized (SyncRequest.class) {
            instanceCount++;
        }
    }

    public void send() {
        executor.execute(this::run);
    }

    /**
     * Protocol A (/iface) answers with a JSON envelope {code, result, message} and is ok only with
     * HTTP 200 and a successful envelope; a reply that is no envelope keeps the HTTP status as code
     * and the raw body as message. Protocol B (/iClock) answers plain text, ok with HTTP 200.
     */
    void run() {
        boolean ok = false;
        try {
            boolean json = this.relativePath.startsWith("/iface");
            HttpURLConnection connection = (HttpURLConnection) new URL(AppState.buildServerUrl() + this.relativePath).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(this.owner.isGetRequest ? "GET" : "POST");
            if (this.body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", json ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(this.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            this.responseCode = connection.getResponseCode();
            InputStream in = this.responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            connection.disconnect();
            this.responseBody = bytes.toString("UTF-8");
            if (json) {
                ServerResponse reply;
                try {
                    JSONObject envelope = new JSONObject(this.responseBody);
                    reply = new ServerResponse(envelope.getInt("code"), envelope.optString("result", null), envelope.optString("message", null));
                } catch (JSONException e) {
                    reply = new ServerResponse(this.responseCode, null, this.responseBody);
                }
                this.response = reply;
                ok = this.responseCode == 200 && reply.success;
            } else {
                this.response = new CommandDecoder(this.responseBody);
                ok = this.responseCode == 200;
            }
        } catch (Exception e) {
            this.error = e;
        }
        // A listener that throws must not end the pool thread, which would take the app down.
        try {
            if (ok) {
                this.listener.onOk(this);
            } else {
                this.listener.onError(this);
            }
        } catch (Exception e) {
            AppState.logError("SyncRequest(" + this.relativePath + ")", e);
        }
    }
}
