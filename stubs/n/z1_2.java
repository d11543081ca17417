// Stand-in for CameraX camera2's synchronized capture session (guess): u finishes closing one.
package n;

public interface z1_2 {
    void close();

    static void u(z1_2 session) {
        session.close();
    }
}
