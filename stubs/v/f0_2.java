// Stand-in for a CameraX listener told when a capture session closes; b() is the notice.
package v;

public interface f0_2 {
    void b();
}
