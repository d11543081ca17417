// Stand-in for Play services' TaskCompletionSource: the producer side of a task.
package x3;

public final class g_2<T> {
    public final u_2<T> a = new u_2<>();
}
