/*
 * Describes a named feature with a version, and can be written to a Parcel in safe-parcel format.
 * A version stored as -1 means the older int versionCode holds the real value. getVersion resolves
 * that, so equals, hashCode, toString and writeToParcel all see one effective version.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Objects;

public final class Feature extends AbstractSafeParcelable {

    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();

    public final String name;

    @Deprecated
    public final int versionCode;

    public final long version;

    public Feature(String name, int oldVersion, long newVersion) {
        this.name = name;
        this.versionCode = oldVersion;
        this.version = newVersion;
    }

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
        this.versionCode = -1;
    }

    public final long getVersion() {
        // Example: Feature("x", 3, -1) reports 3, while Feature("x", 7) reports 7 because its
        // version is set and its versionCode of -1 is ignored.
        return this.version == -1 ? this.versionCode : this.version;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof Feature)) { return false; }
        Feature feature = (Feature) other;
        return ((this.name != null && this.name.equals(feature.name)) || (this.name == null && feature.name == null))
                && this.getVersion() == feature.getVersion();
    }

    public final int hashCode() {
        // Built from the name and the effective version, like equals, so Feature("x", 3, -1) and
        // Feature("x", 3) are equal and hash alike.
        return Arrays.hashCode(new Object[]{this.name, this.getVersion()});
    }

    public final String toString() {
        Objects.ToStringHelper helper = new Objects.ToStringHelper(this);
        helper.add(this.name, "name");
        helper.add(this.getVersion(), "version");
        return helper.toString();
    }

    public final void writeToParcel(Parcel out, int flags) {
        int headPos = SafeParcelWriter.beginObjectHeader(out, 20293);
        SafeParcelWriter.writeString(out, 1, this.name);
        SafeParcelWriter.writeInt(out, 2, this.versionCode);
        // Field 3 carries the effective version, not the raw version field.
        SafeParcelWriter.writeLong(out, 3, this.getVersion());
        SafeParcelWriter.finishObjectHeader(out, headPos);
    }
}
