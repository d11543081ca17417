// Stand-in for CameraX's CameraUnavailableException: a camera could not be read.
package errors;

public class InstantiationFailure extends Exception {
    public InstantiationFailure(Throwable cause) {
        super(cause);
    }
}
