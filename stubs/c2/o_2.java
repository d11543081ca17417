// Stand-in for Play services' requestLocationUpdates register call: registers a callback for the entry's listener.
package c2;

import com.google.android.gms.location.LocationRequest;

/** Replaces the key's earlier callback, if any, and asks the service for updates on the new one. */
public final class o_2 implements b3.m_2 {
    private final p3.c entry;
    private final LocationRequest request;

    public o_2(p3.c entry, LocationRequest request) {
        this.entry = entry;
        this.request = request;
    }

    @Override
    public void a(a3.a_2.e_2 connection, Object taskSource) {
        p3.o_2 client = (p3.o_2) connection;
        b3.h_2.a_2 key;
        synchronized (entry) {
            key = entry.a.c;
        }
        p3.m_2 callback = new p3.m_2(entry);
        p3.m_2 previous;
        synchronized (client.A) {
            previous = client.A.put(key, callback);
        }
        String id = key.b + "@" + System.identityHashCode(key.a);
        ((p3.k0_2) client.w()).k(new p3.p_2(2, previous, callback, null, null, id), request,
                new p3.f_2(null, (x3.g_2) taskSource));
    }
}
