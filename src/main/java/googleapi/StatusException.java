package googleapi;

import com.google.android.gms.common.api.Status;

/**
 * Exception carrying the status it was created from.
 */
public class StatusException extends Exception {
    @Deprecated
    public final Status status;

    public StatusException(Status status) {
        // The message is c, then ": ", then d. When d is null it shows as empty.
        super(status.statusCode + ": " + (status.statusMessage == null ? "" : status.statusMessage));
        this.status = status;
    }
}
