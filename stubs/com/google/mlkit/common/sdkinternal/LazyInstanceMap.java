// Stand-in for ML Kit's LazyInstanceMap: creates the instance for a key.
package com.google.mlkit.common.sdkinternal;

public abstract class LazyInstanceMap {
    public LazyInstanceMap(int unused) {
    }

    public abstract Object create(Object key);
}
