package app.command;

import app.core.CameraUtils;
import app.jaldador.AppState;
import app.sync.SyncRequest;
import app.network.ServerRequest;

/**
 * The constructor takes latitude before longitude, but the body writes longitude first; keep call
 * sites in that order.
 */
public final class UpdateLocationRequest extends ServerRequest {
    public UpdateLocationRequest(LocationSyncCallback locationSyncCallback, String latitude, String longitude) {
        // Unlike most requests here, this one is marked background.
        this.background = true;
        String path = "/iface/Updateloc?SN=" + ServerRequest.getSerialNumber();
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        CameraUtils.appendJsonField(sb, "longitude", longitude);
        sb.append(",");
        CameraUtils.appendJsonField(sb, "latitude", latitude);
        sb.append(",");
        CameraUtils.appendJsonField(sb, "appVersion", AppState.versionName);
        sb.append("}");
        this.request = new SyncRequest(locationSyncCallback, path, sb.toString(), this);
    }
}
