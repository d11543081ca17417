// Stand-in for a CameraX core internal (guess: CameraInternal); b_2 is the callback type its state callbacks implement.
package v;

public final class x_2 {
    public interface b_2 {
    }
}
