// Stand-in for CameraX's Futures: h is transform.
package y;

import java.util.concurrent.Executor;
import java.util.function.Function;

public final class f_2 {
    /** A future of fn applied, on the executor, to the input's value. */
    public static b_2 h(b_2 input, Function<Object, Object> fn, Executor executor) {
        b_2 output = new b_2();
        input.f(() -> {
            try {
                output.set(fn.apply(input.get()));
            } catch (Exception e) {
                output.setException(e);
            }
        }, executor);
        return output;
    }
}
