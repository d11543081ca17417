// Stand-in for a CameraX camera2 internal (guess: the capture session's state callback holder); d_2.c() runs its task.
package n;

public final class b0_2 {
    public interface d_2 {
        void c();
    }
}
