// Stand-in for CameraX's RingBuffer.OnRemoveCallback: the owner of a ring buffer, whose evicted images are closed.
package common;

public interface PoolOwner {
}
