// Stand-in for a CameraX core task (guess: a use case's detach step); b() runs it.
package androidx.camera.core;

public interface n_2 {
    void b();
}
