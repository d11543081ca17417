// Stand-in for Play services' connected location client: its service and its registered callbacks by key.
package p3;

import android.content.Context;

import java.util.HashMap;

public final class o_2 implements a3.a_2.e_2 {
    /** Registered callbacks by listener key. */
    public final HashMap<b3.h_2.a_2, m_2> A = new HashMap<>();
    private final k0_2 service;

    o_2(Context context) {
        this.service = new k0_2(context);
    }

    /** hasFeature: the stand-in service offers callback-based update registration. */
    public boolean E(String feature) {
        return u3.e_2.a.equals(feature);
    }

    /** getService. */
    public Object w() {
        return service;
    }
}
