package app.command;

import androidx.activity.ActivityUtils;
import app.core.CameraUtils;
import app.employee.AppUtils;
import app.sync.SyncRequest;
import app.sync.TemplateSync;
import app.network.ServerRequest;

/**
 * Sends a face template with a count of 2, as a string value.
 */
public final class MatchTemplateRequest extends ServerRequest {
    public MatchTemplateRequest(TemplateSync.RequestListenerAdapter requestListenerAdapter, byte[] template) {
        this.background = false;
        String path = "/iface/MatchTemplate?SN=" + ServerRequest.getSerialNumber();
        StringBuilder builder = ActivityUtils.newBuilderWith("{");
        // The template goes through AppUtils.encodeBase64, not java.util.Base64.
        CameraUtils.appendJsonField(builder, "faceTemplate", AppUtils.encodeBase64(template));
        builder.append(",");
        CameraUtils.appendJsonField(builder, "count", "2");
        builder.append("}");
        this.request = new SyncRequest(requestListenerAdapter, path, builder.toString(), this);
    }
}
