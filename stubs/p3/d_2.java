// Stand-in for Play services' FusedLocationProviderClient: a location API client of an activity.
package p3;

import android.app.Activity;

public final class d_2 extends a3.c {
    /** The location API. */
    public static final a3.a_2 i = new a3.a_2();
    private final o_2 client;

    public d_2(Activity activity) {
        this.client = new o_2(activity);
    }

    @Override
    public a3.a_2.e_2 connection() {
        return client;
    }
}
