// Stand-in for a CameraX camera2 internal (guess: the camera control's pending-update task); r() runs it.
package n;

public interface m_2 {
    void r();
}
