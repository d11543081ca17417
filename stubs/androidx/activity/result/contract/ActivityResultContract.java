// Stand-in for androidx.activity.result.contract.ActivityResultContract: its SynchronousResult, a result known without launching.
package androidx.activity.result.contract;

public abstract class ActivityResultContract {
    public static final class SynchronousResult {
        public final Object value;

        public SynchronousResult(Object value) {
            this.value = value;
        }
    }
}
