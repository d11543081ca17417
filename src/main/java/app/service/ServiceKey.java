/*
 * A parcelable key made of a name and an int type, compared on both. hashCode returns only type,
 * which still agrees with equals because equal keys share a type, though keys that differ only by
 * name share a hash. toString joins the two as type:name, so ServiceKey("a", 2) prints 2:a.
 * writeToParcel writes type as field 1 and name as field 2 inside a SafeParcel object header.
 */
package app.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.Objects;

public final class ServiceKey extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ServiceKey> CREATOR = new ServiceKeyCreator();
    public final String name;
    public final int type;

    public ServiceKey(String name, int type) {
        this.type = type;
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ServiceKey)) {
            return false;
        }
        ServiceKey key = (ServiceKey) o;
        return key.type == this.type && Objects.equal(key.name, this.name);
    }

    @Override
    public final int hashCode() {
        return this.type;
    }

    @Override
    public final String toString() {
        return this.type + ":" + this.name;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, this.type);
        SafeParcelWriter.writeString(parcel, 2, this.name);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
