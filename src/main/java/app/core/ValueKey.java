/*
 * Fieldless class that CameraUtils.registerEncoders pairs with R0Handler.
 */
package app.core;

public final class ValueKey {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
