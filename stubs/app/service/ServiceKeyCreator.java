// Stand-in for Play services' ClientIdentity CREATOR: reads a ServiceKey as ServiceKey.writeToParcel writes it.
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ServiceKeyCreator implements Parcelable.Creator<ServiceKey> {
    @Override
    public ServiceKey createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int type = 0;
        String name = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 0xFFFF) {
                case 1 -> type = ParcelReader.readIntField(parcel, header);
                case 2 -> name = ParcelReader.readString(parcel, header);
                default -> ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ServiceKey(name, type);
    }

    @Override
    public ServiceKey[] newArray(int size) {
        return new ServiceKey[size];
    }
}
