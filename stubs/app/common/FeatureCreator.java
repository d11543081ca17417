// Stand-in for Play services' Feature CREATOR: reads a Feature as Feature.writeToParcel writes it.
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class FeatureCreator implements Parcelable.Creator<Feature> {
    @Override
    public Feature createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String name = null;
        int versionCode = 0;
        long version = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 0xFFFF) {
                case 1 -> name = ParcelReader.readString(parcel, header);
                case 2 -> versionCode = ParcelReader.readIntField(parcel, header);
                case 3 -> version = ParcelReader.readLongField(parcel, header);
                default -> ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new Feature(name, versionCode, version);
    }

    @Override
    public Feature[] newArray(int size) {
        return new Feature[size];
    }
}
