package googleapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates Scope instances from parcels.
 */
public final class ScopeCreator implements Parcelable.Creator<Scope> {
    @Override
    public final Scope createFromParcel(Parcel parcel) {
        int start = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String scopeUri = null;

        while(parcel.dataPosition() < start) {
            int param = parcel.readInt();

            switch((char)param) {
                case '\u0001' -> versionCode = SafeParcelReader.readInt(parcel, param);
                case '\u0002' -> scopeUri = SafeParcelReader.createString(parcel, param);
                default -> SafeParcelReader.skipUnknownField(parcel, param);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, start);
        return new Scope(scopeUri, versionCode);
    }

    @Override
    public final Scope[] newArray(int size) {
        return new Scope[size];
    }
}
