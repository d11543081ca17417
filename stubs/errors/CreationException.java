// Stand-in for CameraX's InitializationException: a camera component could not be made.
package errors;

public class CreationException extends Exception {
    public CreationException(Throwable cause) {
        super(cause);
    }
}
