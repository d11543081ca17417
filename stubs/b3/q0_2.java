// Stand-in for Play services' register-listener API call: the methods and the task source they complete.
package b3;

public final class q0_2 {
    public final i0_2 a;
    public final com.google.android.gms.tasks.TaskCompletionSource b;

    public q0_2(i0_2 methods, com.google.android.gms.tasks.TaskCompletionSource source) {
        this.a = methods;
        this.b = source;
    }
}
