// Stand-in for Play services' ConnectionResult: the outcome of a connection, as a Status carries it.
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class StatusDetail {
    public static final Parcelable.Creator<StatusDetail> CREATOR = new Parcelable.Creator<StatusDetail>() {
        @Override
        public StatusDetail createFromParcel(Parcel parcel) {
            // Nothing reads the outcome's fields here: they are stepped over.
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
                ParcelReader.skipField(parcel, parcel.readInt());
            }
            ParcelReader.checkEnd(parcel, end);
            return new StatusDetail();
        }

        @Override
        public StatusDetail[] newArray(int size) {
            return new StatusDetail[size];
        }
    };
}
