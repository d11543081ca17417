// Stand-in for TensorFlow Lite Support's TensorBuffer (float): a fixed-size little-endian float buffer.
package a7;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class a_2 {
    /** The backing bytes. */
    public final ByteBuffer a;

    private a_2(int count) {
        a = ByteBuffer.allocateDirect(count * 4).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** createFixedSize: a zeroed buffer for the given shape. */
    public static a_2 a(int[] shape) {
        int count = 1;
        for (int s : shape) count *= s;
        return new a_2(count);
    }

    /** getFloatArray: a copy of the values. */
    public float[] b() {
        float[] out = new float[a.capacity() / 4];
        for (int i = 0; i < out.length; i++) out[i] = a.getFloat(i * 4);
        return out;
    }

    /** loadBuffer: copies the whole of the given buffer in. */
    public void d(ByteBuffer source) {
        if (source.capacity() != a.capacity())
            throw new IllegalArgumentException("The size of byte buffer and the shape do not match.");
        source.rewind();
        a.rewind();
        a.put(source);
        a.rewind();
        source.rewind();
    }
}
