// Stand-in for CameraX's RingBuffer.OnRemoveCallback: the owner of a ring buffer, whose evicted images are closed.
package androidx.camera.core.internal.utils;

public interface RingBuffer {
    interface OnRemoveCallback {
    }
}
