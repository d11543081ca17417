// Stand-in for CameraX's InitializationException: a camera component could not be made.
package androidx.camera.core;

public class InitializationException extends Exception {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
