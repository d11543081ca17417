// Stand-in for the CameraX retry task HandlerCompat posts under its token: a Runnable.
package capture;

public interface TokenRunnable extends Runnable {
}
