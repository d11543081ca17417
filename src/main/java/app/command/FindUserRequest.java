package app.command;

import app.core.CameraUtils;
import app.jaldador.AddUserServiceListener;
import app.sync.SyncRequest;
import app.network.ServerRequest;

/**
 * Asks for page 0 with page size 100 for one sapid; both numbers are sent as strings.
 */
public final class FindUserRequest extends ServerRequest {
    public FindUserRequest(AddUserServiceListener addUserServiceListener, String sapid) {
        this.background = false;
        String path = "/iface/FindUser?SN=" + ServerRequest.getSerialNumber();
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        CameraUtils.appendJsonField(sb, "sapid", sapid);
        sb.append(",");
        CameraUtils.appendJsonField(sb, "pageNum", "0");
        sb.append(",");
        CameraUtils.appendJsonField(sb, "pageSize", "100");
        sb.append("}");
        this.request = new SyncRequest(addUserServiceListener, path, sb.toString(), this);
    }
}
