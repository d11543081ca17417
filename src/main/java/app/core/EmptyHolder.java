/*
 * Fieldless class that CameraUtils.registerEncoders pairs with the b4_2 encoder.
 */
package app.core;

public final class EmptyHolder {
}
