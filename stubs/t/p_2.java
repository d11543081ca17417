// Stand-in for CameraX's CameraSelector: a set of camera filters.
package t;

import java.util.LinkedHashSet;

public final class p_2 {
    public final LinkedHashSet<n_2> filters;

    public p_2(LinkedHashSet<n_2> filters) {
        this.filters = filters;
    }

    /** The lens its last lens filter asks for, or -1 when none does. */
    public int lensFacing() {
        int lens = -1;
        for (n_2 filter : filters) {
            if (filter instanceof v.u0_2) lens = ((v.u0_2) filter).a;
        }
        return lens;
    }
}
