package app.service;

import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Holds a SparseIntArray of counts and the GoogleApiAvailability.INSTANCE value source.
 */
public final class SparseIntHolder {
    public final SparseIntArray counts;
    public final GoogleApiAvailabilityLight defaults;

    public SparseIntHolder() {
        GoogleApiAvailability defaults = GoogleApiAvailability.INSTANCE;
        this.counts = new SparseIntArray();
        this.defaults = defaults;
    }
}
