// Stand-in for CameraX's CameraSelector: a set of camera filters.
package androidx.camera.core;

import java.util.LinkedHashSet;

public final class CameraSelector {
    public final LinkedHashSet<CameraFilter> filters;

    public CameraSelector(LinkedHashSet<CameraFilter> filters) {
        this.filters = filters;
    }

    /** The lens its last lens filter asks for, or -1 when none does. */
    public int lensFacing() {
        int lens = -1;
        for (CameraFilter filter : filters) {
            if (filter instanceof androidx.camera.core.impl.LensFacingCameraFilter) lens = ((androidx.camera.core.impl.LensFacingCameraFilter) filter).mLensFacing;
        }
        return lens;
    }
}
