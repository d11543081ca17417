package app.command;

import app.sync.SyncRequest;
import app.network.ServerRequest;

/**
 * Sends no body; the serial number in the query string is the only input.
 */
public final class GetCommandCountRequest extends ServerRequest {
    public GetCommandCountRequest(CommandCountCallback commandCountCallback) {
        this.background = false;
        this.request = new SyncRequest(commandCountCallback, "/iface/GetCommandCount?SN=" + ServerRequest.getSerialNumber(), null, this);
    }
}
