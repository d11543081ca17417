// Stand-in for CameraX's CameraUnavailableException: a camera could not be read.
package androidx.camera.core;

public class CameraUnavailableException extends Exception {
    public CameraUnavailableException(Throwable cause) {
        super(cause);
    }
}
