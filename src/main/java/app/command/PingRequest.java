package app.command;

import app.sync.SyncRequest;
import app.network.ServerRequest;

/**
 * Marked background and sends no body; only the serial number is passed.
 */
public final class PingRequest extends ServerRequest {
    public PingRequest(AttendancePingCallback attendancePingCallback) {
        this.background = true;
        this.request = new SyncRequest(attendancePingCallback, "/iface/Ping?SN=" + ServerRequest.getSerialNumber(), null, this);
    }
}
