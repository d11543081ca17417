// Stand-in for androidx.concurrent's CallbackToFutureAdapter: a future that a resolver completes.
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter {

    /** Resolver: attaches the completer to the work that will complete it. */
    public interface Resolver {
        Object attachCompleter(Completer completer) throws Exception;
    }

    /** Completer: sets the value. */
    public static final class Completer {
        private final SafeFuture future;

        Completer(SafeFuture future) {
            this.future = future;
        }

        public void set(Object value) {
            future.set(value);
        }
    }

    /** SafeFuture. */
    public static final class SafeFuture extends com.google.common.util.concurrent.ListenableFuture {
    }

    public static SafeFuture getFuture(Resolver resolver) {
        SafeFuture future = new SafeFuture();
        try {
            resolver.attachCompleter(new Completer(future));
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}
