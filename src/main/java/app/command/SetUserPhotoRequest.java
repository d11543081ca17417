package app.command;

import java.util.Base64;

import androidx.activity.ActivityUtils;
import app.core.CameraUtils;
import app.employee.AppUtils;
import app.employee.Employee;
import app.employee.FaceEntry;
import app.sync.SyncRequest;
import app.sync.TemplateSync;
import app.network.ServerRequest;

/**
 * Sends one employee's photo and face template, keyed by the employee id as sapid.
 */
public final class SetUserPhotoRequest extends ServerRequest {
    public SetUserPhotoRequest(TemplateSync.RequestListenerAdapter requestListenerAdapter, Employee employee, FaceEntry faceEntry) {
        this.background = false;
        String path = "/iface/SetUserPhoto?SN=" + ServerRequest.getSerialNumber();
        StringBuilder builder = ActivityUtils.newBuilderWith("{");
        CameraUtils.appendJsonField(builder, "sapid", employee.id);
        builder.append(",");
        byte[] photo = faceEntry.photo;
        // A null photo is sent as an empty string rather than omitted.
        CameraUtils.appendJsonField(builder, "photo", photo == null ? "" : Base64.getEncoder().encodeToString(photo));
        builder.append(",");
        // The template uses AppUtils.encodeBase64 while the photo uses java.util.Base64.
        CameraUtils.appendJsonField(builder, "faceTemplate", AppUtils.encodeBase64(faceEntry.embeddings));
        builder.append("}");
        this.request = new SyncRequest(requestListenerAdapter, path, builder.toString(), this);
    }
}
