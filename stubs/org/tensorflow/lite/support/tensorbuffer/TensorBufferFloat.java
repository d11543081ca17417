// Stand-in for TensorFlow Lite Support's TensorBuffer (float): a fixed-size little-endian float buffer.
package org.tensorflow.lite.support.tensorbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TensorBufferFloat {
    /** The backing bytes. */
    public final ByteBuffer buffer;

    private TensorBufferFloat(int count) {
        buffer = ByteBuffer.allocateDirect(count * 4).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** A zeroed buffer for the given shape. */
    public static TensorBufferFloat createFixedSize(int[] shape) {
        int count = 1;
        for (int s : shape) count *= s;
        return new TensorBufferFloat(count);
    }

    /** A copy of the values. */
    public float[] getFloatArray() {
        float[] out = new float[buffer.capacity() / 4];
        for (int i = 0; i < out.length; i++) out[i] = buffer.getFloat(i * 4);
        return out;
    }

    /** Copies the whole of the given buffer in. */
    public void loadBuffer(ByteBuffer source) {
        if (source.capacity() != buffer.capacity())
            throw new IllegalArgumentException("The size of byte buffer and the shape do not match.");
        source.rewind();
        buffer.rewind();
        buffer.put(source);
        buffer.rewind();
        source.rewind();
    }
}
