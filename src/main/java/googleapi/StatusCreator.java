package googleapi;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates Status instances from parcels.
 */
public final class StatusCreator implements Parcelable.Creator<Status> {

    public StatusCreator() {
    }

    @Override
    public final Status createFromParcel(Parcel parcel) {
        int start = SafeParcelReader.validateObjectHeader(parcel);
        int statusCode = 0;
        int version = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult result = null;

        while(parcel.dataPosition() < start) {
            int param = parcel.readInt();

            switch((char)param) {
                case '\u0001' -> version = SafeParcelReader.readInt(parcel, param);
                case '\u0002' -> statusMessage = SafeParcelReader.createString(parcel, param);
                case '\u0003' -> pendingIntent = SafeParcelReader.createParcelable(parcel, param, PendingIntent.CREATOR);
                case '\u0004' -> result = SafeParcelReader.createParcelable(parcel, param, ConnectionResult.CREATOR);
                case '\u03e8' -> statusCode = SafeParcelReader.readInt(parcel, param);
                default -> SafeParcelReader.skipUnknownField(parcel, param);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, start);
        return new Status(statusCode, version, statusMessage, pendingIntent, result);
    }

    @Override
    public final Status[] newArray(int size) {
        return new Status[size];
    }
}
