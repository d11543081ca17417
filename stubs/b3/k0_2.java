// Stand-in for Play services' RegisterListenerMethod: runs the register call.
package b3;

public final class k0_2 {
    public final l_2 registration;

    public k0_2(l_2 registration, h_2 holder, Object[] features, boolean autoResolve, int methodKey) {
        this.registration = registration;
    }

    public void run(a3.a_2.e_2 client, com.google.android.gms.tasks.TaskCompletionSource source) {
        registration.a.a(client, source);
    }
}
