// Stand-in for Play services' register-listener API call: the methods and the task source they complete.
package b3;

public final class q0_2 {
    public final i0_2 a;
    public final x3.g_2 b;

    public q0_2(i0_2 methods, x3.g_2 source) {
        this.a = methods;
        this.b = source;
    }
}
