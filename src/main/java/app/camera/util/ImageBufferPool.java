package app.camera.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import java.util.ArrayDeque;

import androidx.camera.core.internal.utils.RingBuffer;

import androidx.camera.core.impl.CameraCaptureMetaData.AeState;
import androidx.camera.core.impl.CameraCaptureMetaData.AfState;
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState;
import androidx.camera.camera2.internal.Camera2CameraCaptureResult;

import androidx.camera.camera2.internal.CameraCaptureResultImageInfo;

/**
 * Bounded pool of {@link ImageProxy} image buffers with a capacity of 3.
 * The pool is a ring; pushing into a full pool evicts the oldest element,
 * which is closed when an owner is set.
 *
 * <p>Thread-safety: every mutation takes {@link #lock}. The evicted image is
 * closed <em>after</em> the lock is released.
 */
public final class ImageBufferPool {

    /**
     * Guards every access to pool.
     */
    public final Object lock = new Object();
    public final int capacity;
    public final RingBuffer.OnRemoveCallback owner;
    public final ArrayDeque<ImageProxy> pool;

    public ImageBufferPool(@Nullable RingBuffer.OnRemoveCallback owner) {
        this.capacity = 3;
        this.pool = new ArrayDeque<>(3);
        this.owner = owner;
    }

    /**
     * Push an image into the ring. Closes any evicted oldest buffer
     * outside the internal lock.
     */
    public void push(@NonNull ImageProxy image) {
        ImageProxy evicted = null;
        // Newest images go to the front and the oldest leave from the back, so the deque never
        // holds more than capacity.
        synchronized (lock) {
            if (pool.size() >= capacity) {
                synchronized (lock) {
                    evicted = pool.removeLast();
                }
            }
            pool.addFirst(image);
        }
        final RingBuffer.OnRemoveCallback o = owner;
        // The evicted image is closed only when an owner was given. This runs after the lock is
        // released, so close() never runs while lock is held.
        if (o != null && evicted != null) {
            evicted.close();
        }
    }

    /**
     * Inspect a captured image and either enqueue it (if AF is focused and
     * AE and AWB have converged) or close it immediately.
     */
    public void enqueueOrClose(@NonNull ImageProxy image) {
        boolean shouldEnqueue;
        Object imageInfo = image.getImageInfo();
        Camera2CameraCaptureResult captureResult;
        // Only CameraCaptureResultImageInfo carries a Camera2CameraCaptureResult.
        if (imageInfo instanceof CameraCaptureResultImageInfo) {
            captureResult = ((CameraCaptureResultImageInfo) imageInfo).captureResult;
        } else {
            captureResult = null;
        }
        // Without a capture result the 3A states are unknown, so the frame is not ready.
        if (captureResult == null) {
            image.close();
            return;
        }
        AfState afState = captureResult.getAfState();
        // Both locked and passive focus count as focused.
        boolean afTriggered = (afState == AfState.LOCKED_FOCUSED || afState == AfState.PASSIVE_FOCUSED);
        boolean aeConverged = captureResult.getAeState() == AeState.CONVERGED;
        boolean awbConverged = captureResult.getAwbState() == AwbState.CONVERGED;
        shouldEnqueue = afTriggered && aeConverged && awbConverged;
        if (shouldEnqueue) {
            // The pool now holds the image and closes it when it is evicted.
            push(image);
        } else {
            // A rejected image is closed here, so the caller must not use or close it again.
            image.close();
        }
    }
}
