package app.command;

/**
 * -1 and null mark unset fields; errorCode 0 means the record was accepted.
 */
public final class SyncResult {
    public long id = -1;
    public int errorCode = -1;
    public String message = null;
}
