package googleapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import parcel.ParcelReader;

/**
 * Creates Scope instances from parcels.
 */
public final class ScopeCreator implements Parcelable.Creator<Scope> {
    @Override
    public final Scope createFromParcel(Parcel parcel) {
        int start = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        String scopeUri = null;

        while(parcel.dataPosition() < start) {
            int param = parcel.readInt();

            switch((char)param) {
                case '\u0001' -> versionCode = ParcelReader.readIntField(parcel, param);
                case '\u0002' -> scopeUri = ParcelReader.readString(parcel, param);
                default -> ParcelReader.skipField(parcel, param);
            }
        }

        ParcelReader.checkEnd(parcel, start);
        return new Scope(scopeUri, versionCode);
    }

    @Override
    public final Scope[] newArray(int size) {
        return new Scope[size];
    }
}
