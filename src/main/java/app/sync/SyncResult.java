package app.sync;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The outcome of one server command, reported back to the server. kind: 1 ok, 2 unknown command,
 * 3 exception, 4 blank id, 8 write failed, 9 lookup failed, 11-14 shift errors, 15 decode error,
 * 16 clear failed.
 */
public final class SyncResult {
    // The command's id
    public final long commandId;
    public final int kind;
    public String message = null;
    // The CMD tag (protocol B) or the remarks (protocol A)
    public String text = null;
    public String stackTrace = null;

    /**
     * The text serves both readers: protocol A sends it as message and remarks, protocol B as CMD.
     */
    public SyncResult(long commandId, int kind, String text) {
        this.commandId = commandId;
        this.kind = kind;
        this.message = text;
        this.text = text;
    }

    public SyncResult(long commandId, int kind, Exception error) {
        this.commandId = commandId;
        this.kind = kind;
        this.message = error.getMessage();
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        this.stackTrace = trace.toString();
    }
}
