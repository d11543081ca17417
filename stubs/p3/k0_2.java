// Stand-in for Play services' location service: registers callbacks with Android's LocationManager.
package p3;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

public final class k0_2 {
    private final LocationManager manager;

    k0_2(Context context) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Updates through a location receiver; the status callback completes the caller's task. */
    public void k(p_2 receiver, LocationRequest request, f_2 status) {
        status.done(start(receiver.previous, receiver.active, request));
    }

    /** Legacy registration of the update data's callback; its status callback completes the caller's task. */
    public void a(t_2 update) {
        update.status.done(start(null, update.callback, update.request.request));
    }

    private RuntimeException start(m_2 previous, m_2 callback, LocationRequest request) {
        try {
            if (previous != null && previous != callback) manager.removeUpdates(previous);
            String provider = request.getPriority() == 100 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            Looper looper = callback.c.a.looper;
            manager.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, callback, looper);
            return null;
        } catch (RuntimeException e) {
            return e;
        }
    }

    void remove(m_2 callback) {
        manager.removeUpdates(callback);
    }
}
