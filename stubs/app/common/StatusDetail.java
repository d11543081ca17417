// Stand-in for Play services' ConnectionResult: the outcome of a connection, as a Status carries it.
package app.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class StatusDetail {
    public static final Parcelable.Creator<StatusDetail> CREATOR = new Parcelable.Creator<StatusDetail>() {
        @Override
        public StatusDetail createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            int version = 0;
            int statusCode = 0;
            PendingIntent resolution = null;
            String message = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (header & 0xFFFF) {
                    case 1 -> version = ParcelReader.readIntField(parcel, header);
                    case 2 -> statusCode = ParcelReader.readIntField(parcel, header);
                    case 3 -> resolution = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    case 4 -> message = ParcelReader.readString(parcel, header);
                    default -> ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.checkEnd(parcel, end);
            return new StatusDetail(version, statusCode, resolution, message);
        }

        @Override
        public StatusDetail[] newArray(int size) {
            return new StatusDetail[size];
        }
    };

    public final int version;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public StatusDetail(int version, int statusCode, PendingIntent resolution, String message) {
        this.version = version;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }
}
