// Stand-in for Play services' location callback transport: passes LocationManager fixes to the held callback.
package p3;

import android.location.Location;
import android.location.LocationListener;

import com.google.android.gms.location.LocationResult;

import java.util.Collections;

public final class m_2 implements LocationListener {
    public final c c;

    public m_2(c entry) {
        this.c = entry;
    }

    @Override
    public void onLocationChanged(Location location) {
        b3.h_2 holder;
        synchronized (c) {
            holder = c.a;
        }
        Object listener = holder.b;
        if (listener != null) ((u3.a_2) listener).a(new LocationResult(Collections.singletonList(location)));
    }
}
