// Stand-in for an unidentified library task holder (guess); a_2.b is the task DispatchRunnable kind 9 hands to o.e_2.a.
package o;

public final class y_2 {
    public static final class a_2 {
        public final Runnable b;

        public a_2(Runnable b) {
            this.b = b;
        }
    }
}
