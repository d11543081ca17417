// Stand-in for Play services' ClientIdentity CREATOR: reads a ServiceKey as ServiceKey.writeToParcel writes it.
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ServiceKeyCreator implements Parcelable.Creator<ServiceKey> {
    @Override
    public ServiceKey createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        String name = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 0xFFFF) {
                case 1 -> type = SafeParcelReader.readInt(parcel, header);
                case 2 -> name = SafeParcelReader.createString(parcel, header);
                default -> SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ServiceKey(name, type);
    }

    @Override
    public ServiceKey[] newArray(int size) {
        return new ServiceKey[size];
    }
}
