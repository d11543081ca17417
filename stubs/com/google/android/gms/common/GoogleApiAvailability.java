// Stand-in for Play services' GoogleApiAvailability: the shared instance.
package com.google.android.gms.common;

public final class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    public static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
}
