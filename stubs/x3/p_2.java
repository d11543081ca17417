// Stand-in for Play services' success-listener entry: calls the OnSuccessListener on its executor.
package x3;

import java.util.concurrent.Executor;

public final class p_2 implements u_2.Listener {
    private final Executor executor;
    private final e_2 listener;

    public p_2(Executor executor, e_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void c(u_2 task) {
        if (task.getException() == null) {
            Object result = task.getResult();
            executor.execute(() -> listener.a(result));
        }
    }
}
