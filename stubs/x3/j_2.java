// Stand-in for Play services' continueWith entry: completes a second task from the continuation's answer.
package x3;

import java.util.concurrent.Executor;

public final class j_2 implements u_2.Listener {
    private final Executor executor;
    private final p3.w_2 continuation;
    private final u_2 result;

    public j_2(Executor executor, p3.w_2 continuation, u_2 result, int kind) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
    }

    @Override
    public void c(u_2 task) {
        executor.execute(() -> {
            try {
                result.setResult(continuation.a(task));
            } catch (Exception e) {
                result.setException(e);
            }
        });
    }
}
