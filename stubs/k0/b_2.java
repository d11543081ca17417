// Stand-in for androidx.concurrent's CallbackToFutureAdapter: a future that a resolver completes.
package k0;

public final class b_2 {

    /** Resolver: attaches the completer to the work that will complete it. */
    public interface c_2 {
        Object a(a_2 completer) throws Exception;
    }

    /** Completer: a sets the value. */
    public static final class a_2 {
        private final d_2 future;

        a_2(d_2 future) {
            this.future = future;
        }

        public void a(Object value) {
            future.set(value);
        }
    }

    /** SafeFuture. */
    public static final class d_2 extends y.b_2 {
    }

    /** getFuture. */
    public static d_2 a(c_2 resolver) {
        d_2 future = new d_2();
        try {
            resolver.a(new a_2(future));
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}
