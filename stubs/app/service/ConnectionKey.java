// Stand-in for Play services' GmsClientSupervisor.zza (the binding config): which service to bind, by action and package.
package app.service;

import android.content.Intent;

import java.util.Objects;

public final class ConnectionKey {
    public final String action;
    public final String packageName;
    public final int bindFlags;

    public ConnectionKey(String action, String packageName, int bindFlags) {
        this.action = action;
        this.packageName = packageName;
        this.bindFlags = bindFlags;
    }

    public Intent getIntent() {
        return new Intent(action).setPackage(packageName);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConnectionKey key && Objects.equals(action, key.action)
                && Objects.equals(packageName, key.packageName) && bindFlags == key.bindFlags;
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, packageName, bindFlags);
    }

    @Override
    public String toString() {
        return action;
    }
}
