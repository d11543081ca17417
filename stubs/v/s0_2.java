// Stand-in for CameraX's ImageReaderProxy: d() takes the newest image; a_2 is told when one is available.
package v;

public interface s0_2 {
    androidx.camera.core.j_2 d();

    interface a_2 {
        void e(s0_2 reader);
    }
}
