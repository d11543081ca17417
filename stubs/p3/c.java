// Stand-in for Play services' location listener entry: points at the holder, and unregisters its callback.
package p3;

public final class c implements b3.m_2 {
    /** The holder; repointed under this object's lock. */
    public b3.h_2 a;

    public c(d_2 client, b3.h_2 holder) {
        this.a = holder;
    }

    /** Unregister: removes the key's callback from the client and stops its fixes. */
    @Override
    public void a(a3.a_2.e_2 connection, Object taskSource) {
        o_2 conn = (o_2) connection;
        b3.h_2.a_2 key;
        synchronized (this) {
            key = a.c;
        }
        m_2 callback;
        synchronized (conn.A) {
            callback = conn.A.remove(key);
        }
        if (callback != null) ((k0_2) conn.w()).remove(callback);
        ((com.google.android.gms.tasks.TaskCompletionSource) taskSource).task.setResult(callback != null);
    }
}
