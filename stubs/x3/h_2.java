// Stand-in for Play services' TaskExecutors: a is MAIN_THREAD.
package x3;

public final class h_2 {
    public static final t_2 a = new t_2();
}
