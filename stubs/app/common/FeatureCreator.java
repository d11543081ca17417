// Stand-in for Play services' Feature CREATOR: reads a Feature as Feature.writeToParcel writes it.
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator<Feature> {
    @Override
    public Feature createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int versionCode = 0;
        long version = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 0xFFFF) {
                case 1 -> name = SafeParcelReader.createString(parcel, header);
                case 2 -> versionCode = SafeParcelReader.readInt(parcel, header);
                case 3 -> version = SafeParcelReader.readLong(parcel, header);
                default -> SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Feature(name, versionCode, version);
    }

    @Override
    public Feature[] newArray(int size) {
        return new Feature[size];
    }
}
