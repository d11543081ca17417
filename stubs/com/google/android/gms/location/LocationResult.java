// Stand-in for Play services' LocationResult: the fixes of one update.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    /** The fixes, oldest first. */
    public final List<Location> b;

    public LocationResult(List<Location> locations) {
        this.b = locations;
    }
}
