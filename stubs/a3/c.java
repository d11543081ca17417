// Stand-in for Play services' GoogleApi: a client whose calls the API manager runs against its connection.
package a3;

public abstract class c {
    /** The API manager. */
    public final b3.d_2 h = b3.d_2.INSTANCE;

    /** The connected client the calls run against. */
    public abstract a_2.e_2 connection();

    /** doUnregisterEventListener: a task that completes true if a listener was removed. */
    public com.google.android.gms.tasks.Task b(b3.h_2.a_2 key, int methodKey) {
        return h.unregister(key, this);
    }
}
