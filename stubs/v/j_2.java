// Stand-in for a CameraX task (guess: a DeferrableSurface termination task); a() runs it.
package v;

public interface j_2 {
    void a();
}
