// Stand-in for CameraX's VideoCapture: only its class is compared against.
package androidx.camera.core;

public final class VideoCapture extends UseCase {
}
