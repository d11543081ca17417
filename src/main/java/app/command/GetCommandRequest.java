package app.command;

import app.core.CameraUtils;
import app.sync.SyncRequest;
import app.network.ServerRequest;

public final class GetCommandRequest extends ServerRequest {
    public GetCommandRequest(GetCommandsCallback getCommandsCallback) {
        this.background = false;
        String path = "/iface/GetCommand?SN=" + ServerRequest.getSerialNumber();
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // The count is fixed at 20 and sent as a string value.
        CameraUtils.appendJsonField(sb, "count", "20");
        sb.append("}");
        this.request = new SyncRequest(getCommandsCallback, path, sb.toString(), this);
    }
}
