/*
 * Pairs an empty SparseIntArray, new for each instance, with the process-wide
 * GoogleApiAvailability singleton, stored under its GoogleApiAvailabilityLight supertype, so every
 * holder shares one availability object.
 */
package app.service;

import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Holds a SparseIntArray of counts and the shared GoogleApiAvailability.INSTANCE.
 */
public final class SparseIntHolder {
    public final SparseIntArray counts;
    public final GoogleApiAvailabilityLight availability;

    public SparseIntHolder() {
        this.counts = new SparseIntArray();
        this.availability = GoogleApiAvailability.INSTANCE;
    }
}
