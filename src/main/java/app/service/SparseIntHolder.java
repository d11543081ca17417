package app.service;

import android.util.SparseIntArray;

import app.common.Defaults;
import app.common.ValueSource;

/**
 * Holds a SparseIntArray of counts and the Defaults.INSTANCE value source.
 */
public final class SparseIntHolder {
    public final SparseIntArray counts;
    public final ValueSource defaults;

    public SparseIntHolder() {
        Defaults defaults = Defaults.INSTANCE;
        this.counts = new SparseIntArray();
        this.defaults = defaults;
    }
}
