/*
 * Unchecked exception built from a message or a cause.
 */
package app.util;

public class LocaleException extends RuntimeException {
    public LocaleException(String string, int code) {
        super(string);
    }

    public LocaleException(Throwable cause) {
        super(cause);
    }

    public LocaleException(String string) {
        // Calling toString makes a null message throw NullPointerException.
        super(string.toString());
    }
}
