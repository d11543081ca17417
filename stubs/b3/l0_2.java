// Stand-in for Play services' UnregisterListenerMethod: runs the unregister call for a key.
package b3;

public final class l0_2 {
    public final l_2 registration;
    public final h_2.a_2 key;

    public l0_2(l_2 registration, h_2.a_2 key) {
        this.registration = registration;
        this.key = key;
    }

    public void run(a3.a_2.e_2 client, com.google.android.gms.tasks.TaskCompletionSource source) {
        registration.b.a(client, source);
    }
}
