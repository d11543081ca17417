// Stand-in for androidx.activity.result.contract.ActivityResultContract: its SynchronousResult, a result known without launching.
package b;

public abstract class a_2 {
    public static final class a_3 {
        public final Object a;

        public a_3(Object a) {
            this.a = a;
        }
    }
}
