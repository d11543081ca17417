// Stand-in for CameraX's Futures.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.function.Function;

public final class Futures {
    /** A future of fn applied, on the executor, to the input's value. */
    public static ListenableFuture transform(ListenableFuture input, Function<Object, Object> fn, Executor executor) {
        ListenableFuture output = new ListenableFuture();
        input.addListener(() -> {
            try {
                output.set(fn.apply(input.get()));
            } catch (Exception e) {
                output.setException(e);
            }
        }, executor);
        return output;
    }
}
