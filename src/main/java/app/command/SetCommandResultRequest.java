package app.command;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.activity.ActivityUtils;
import app.core.CameraUtils;
import app.employee.AppUtils;
import app.sync.SyncRequest;
import app.sync.SyncResult;
import app.network.ServerRequest;

/**
 * Builds a JSON array with one object per command result.
 */
public final class SetCommandResultRequest extends ServerRequest {
    public SetCommandResultRequest(ReturnResponseCallback returnResponseCallback, ArrayList arrayList) {
        this.background = false;
        String path = "/iface/SetCommandResult?SN=" + ServerRequest.getSerialNumber();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // These are app.sync.SyncResult objects, one per command.
        Iterator<SyncResult> it = arrayList.iterator();
        for (boolean first = true; it.hasNext(); first = false) {
            SyncResult next = it.next();
            if (!first) {
                sb.append(",");
            }
            sb.append("{");
            String message = next.message;
            int kind = next.kind;
            // Only when kind is not 1 is a blank message replaced with ActivityUtils.getResultCodeName(kind).
            if (kind != 1 && AppUtils.isBlank(message)) {
                message = ActivityUtils.getResultCodeName(kind);
            }
            StringBuilder fields = new StringBuilder();
            // The command id is taken from the result.
            CameraUtils.appendJsonField(fields, "commandId", "" + next.commandId);
            fields.append(",");
            // The result is sent as UnboxedEnum.toCode(kind), not the raw kind.
            CameraUtils.appendJsonField(fields, "result", "" + UnboxedEnum.toCode(kind));
            fields.append(",");
            CameraUtils.appendJsonField(fields, "message", message);
            fields.append(",");
            CameraUtils.appendJsonField(fields, "trace", next.stackTrace);
            fields.append(",");
            CameraUtils.appendJsonField(fields, "remarks", next.text);
            sb.append(fields.toString());
            sb.append("}");
        }
        sb.append("]");
        this.request = new SyncRequest(returnResponseCallback, path, sb.toString(), this);
    }
}
