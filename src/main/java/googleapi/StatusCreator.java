package googleapi;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.StatusDetail;

import com.google.android.gms.common.api.Status;

import parcel.ParcelReader;

/**
 * Creates Status instances from parcels.
 */
public final class StatusCreator implements Parcelable.Creator<Status> {

    public StatusCreator() {
    }

    @Override
    public final Status createFromParcel(Parcel parcel) {
        int start = ParcelReader.readHeader(parcel);
        int statusCode = 0;
        int version = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        StatusDetail result = null;

        while(parcel.dataPosition() < start) {
            int param = parcel.readInt();

            switch((char)param) {
                case '\u0001' -> version = ParcelReader.readIntField(parcel, param);
                case '\u0002' -> statusMessage = ParcelReader.readString(parcel, param);
                case '\u0003' -> pendingIntent = ParcelReader.readParcelable(parcel, param, PendingIntent.CREATOR);
                case '\u0004' -> result = ParcelReader.readParcelable(parcel, param, StatusDetail.CREATOR);
                case '\u03e8' -> statusCode = ParcelReader.readIntField(parcel, param);
                default -> ParcelReader.skipField(parcel, param);
            }
        }

        ParcelReader.checkEnd(parcel, start);
        return new Status(statusCode, version, statusMessage, pendingIntent, result);
    }

    @Override
    public final Status[] newArray(int size) {
        return new Status[size];
    }
}
