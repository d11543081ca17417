package app.command;

/**
 * The server's answer for one uploaded attendance record (id). -1 and null mark unset fields;
 * errorCode 0 means the record was accepted.
 */
public final class AttendanceResult {
    public long id = -1;
    public int errorCode = -1;
    public String message = null;
}
