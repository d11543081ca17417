// Stand-in for CameraX's Camera2CameraImpl: its internal state f and the reopen G; b_2 is its state callback.
package n;

public abstract class t_2 {
    // 2 while the camera waits to reopen.
    public int f;

    public abstract void G(boolean fromScheduledReopen);

    public static class b_2 implements v.x_2.b_2 {
        public final t_2 this$0;

        public b_2(t_2 camera) {
            this.this$0 = camera;
        }
    }
}
