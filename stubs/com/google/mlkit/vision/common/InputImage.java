// Stand-in for ML Kit's InputImage: a frame (bitmap or YUV_420_888 media image) handed to the face detector.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

public final class InputImage {
    public final Bitmap bitmap;
    public final Image image;
    /** Width and height in pixels. */
    public final int width;
    public final int height;

    public InputImage(Bitmap bitmap) {
        this(bitmap, null, bitmap.getWidth(), bitmap.getHeight(), 0);
    }

    public InputImage(Image image, int width, int height, int rotation) {
        this(null, image, width, height, rotation);
    }

    private InputImage(Bitmap bitmap, Image image, int width, int height, int rotation) {
        this.bitmap = bitmap;
        this.image = image;
        this.width = width;
        this.height = height;
    }

    /** Usage telemetry in ML Kit; nothing is recorded here. */
    public static void recordFrame(int format, int inputType, int height, int width, int size, int rotation, long startMs) {
    }

    /**
     * The colour of every pixel, row by row: RGB for a bitmap, Y/U/V packed the same way for a
     * YUV_420_888 image.
     */
    public int[] colours() {
        int[] out = new int[width * height];
        if (bitmap != null) {
            bitmap.getPixels(out, 0, width, 0, 0, width, height);
            return out;
        }
        Image.Plane[] p = image.getPlanes();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[y * width + x] = sample(p[0], x, y) << 16 | sample(p[1], x / 2, y / 2) << 8 | sample(p[2], x / 2, y / 2);
            }
        }
        return out;
    }

    private static int sample(Image.Plane plane, int x, int y) {
        ByteBuffer b = plane.getBuffer();
        return b.get(y * plane.getRowStride() + x * plane.getPixelStride()) & 0xff;
    }
}
