// Stand-in for TensorFlow Lite's Interpreter: fills the output from the input as the face models would.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An output of 3 floats gets liveness logits: class 0 (live) for a textured input, class 1 (spoof)
 * for a flat one. Any other output size gets an embedding: the input less its mid-range, pooled
 * into bins and projected by signs that the model bytes seed, so the same input gives the same
 * embedding and different inputs give different ones.
 */
public final class Interpreter {

    public static final class Options {
        public int numThreads = -1;
    }

    // A multiple of 3, so each bin holds one colour channel of an interleaved RGB input.
    private static final int BINS = 4095;
    private final int seed;

    public Interpreter(ByteBuffer model, Options options) {
        ByteBuffer m = model.duplicate();
        m.rewind();
        seed = m.hashCode();
    }

    public void run(Object input, Object output) {
        float[] in = floats((ByteBuffer) input);
        ByteBuffer out = ((ByteBuffer) output).duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int n = out.capacity() / 4;
        float[] values = n == 3 ? liveness(in) : embedding(in, n);
        for (int i = 0; i < n; i++) out.putFloat(i * 4, values[i]);
    }

    private static float[] floats(ByteBuffer buffer) {
        ByteBuffer b = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        float[] out = new float[b.capacity() / 4];
        for (int i = 0; i < out.length; i++) out[i] = b.getFloat(i * 4);
        return out;
    }

    // Texture: the share of neighbouring values that differ by more than 3% of the input's range.
    private static float[] liveness(float[] in) {
        float max = 0f;
        for (float v : in) max = Math.max(max, Math.abs(v));
        float step = 0.03f * (max > 1.5f ? 255f : 1f);
        int changes = 0;
        for (int i = 1; i < in.length; i++) if (Math.abs(in[i] - in[i - 1]) > step) changes++;
        float texture = changes / (float) Math.max(1, in.length - 1);
        float live = (texture - 0.2f) * 20f;
        return new float[] {live, -live, -5f};
    }

    private float[] embedding(float[] in, int n) {
        float max = 0f;
        for (float v : in) max = Math.max(max, Math.abs(v));
        float mid = max > 1.5f ? 127.5f : 0.5f;
        int bins = Math.min(BINS, in.length);
        float[] pooled = new float[bins];
        for (int i = 0; i < in.length; i++) pooled[i % bins] += in[i] - mid;
        float[] out = new float[n];
        for (int k = 0; k < n; k++) {
            float sum = 0f;
            for (int j = 0; j < bins; j++) {
                int h = (k * 0x9E3779B1) ^ (j * 0x85EBCA77) ^ seed;
                h ^= h >>> 15;
                h *= 0x2C1B3C6D;
                sum += (h >>> 31) == 0 ? pooled[j] : -pooled[j];
            }
            out[k] = sum;
        }
        return out;
    }
}
