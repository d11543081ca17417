// Stand-in for Play services' GoogleApiAvailabilityLight as GoogleApiAvailabilityCache (SparseIntHolder) holds it (none of its checks are called here).
package com.google.android.gms.common;

public class GoogleApiAvailabilityLight {
}
