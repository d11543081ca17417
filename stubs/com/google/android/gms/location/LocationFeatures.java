// Stand-in for Play services' location features: callback-based update registration.
package com.google.android.gms.location;

public final class LocationFeatures {
    public static final String LOCATION_UPDATES_WITH_CALLBACK = "location_updates_with_callback";
}
