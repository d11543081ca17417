// Stand-in for CameraX's ImageProxy: one camera frame as a media image (the camera stand-in gives YUV_420_888 ones) with its rotation.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Wraps one frame with its rotation; close works once, closing the image and then running onClose,
 * which lets a frame source wait until the analyzer releases the frame. Unlike CameraX, where
 * ImageProxy is an interface, this is a concrete class with far fewer methods (no format, planes
 * or crop rectangle of its own).
 */
public final class ImageProxy implements AutoCloseable {

    /** ImageInfo: the rotation in degrees. */
    public static final class ImageInfo {
        private final int rotation;

        ImageInfo(int rotation) {
            this.rotation = rotation;
        }

        public int getRotationDegrees() {
            return rotation;
        }
    }

    private final Image image;
    private final ImageInfo info;
    private final Runnable onClose;
    private boolean closed;

    public ImageProxy(Image image, int rotation, Runnable onClose) {
        this.image = image;
        this.info = new ImageInfo(rotation);
        this.onClose = onClose;
    }

    public Image getImage() {
        return image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public ImageInfo getImageInfo() {
        return info;
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) return;
            closed = true;
        }
        image.close();
        onClose.run();
    }

    /** A YUV_420_888 image with three planes (Y full size, U and V at half size, pixel stride 1). */
    public static final class Frame extends Image {
        private final int width;
        private final int height;
        private final long timestamp;
        private final Plane[] planes;

        /** Converts a bitmap (cropped to even width and height) with the BT.601 full-range matrix. */
        public Frame(Bitmap bitmap, long timestamp) {
            width = bitmap.getWidth() & ~1;
            height = bitmap.getHeight() & ~1;
            this.timestamp = timestamp;
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, width, 0, 0, width, height);
            byte[] y = new byte[width * height];
            byte[] u = new byte[width * height / 4];
            byte[] v = new byte[width * height / 4];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int p = argb[row * width + col];
                    int r = p >> 16 & 0xff, g = p >> 8 & 0xff, b = p & 0xff;
                    y[row * width + col] = clamp(0.299f * r + 0.587f * g + 0.114f * b);
                    if ((row & 1) == 0 && (col & 1) == 0) {
                        int i = row / 2 * (width / 2) + col / 2;
                        u[i] = clamp(-0.1687f * r - 0.3313f * g + 0.5f * b + 128f);
                        v[i] = clamp(0.5f * r - 0.4187f * g - 0.0813f * b + 128f);
                    }
                }
            }
            planes = new Plane[] {new FramePlane(y, width), new FramePlane(u, width / 2), new FramePlane(v, width / 2)};
        }

        private static byte clamp(float value) {
            return (byte) Math.max(0, Math.min(255, Math.round(value)));
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return timestamp; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public void close() { }
    }

    private static final class FramePlane extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;

        FramePlane(byte[] data, int rowStride) {
            this.buffer = ByteBuffer.wrap(data);
            this.rowStride = rowStride;
        }

        @Override public int getRowStride() { return rowStride; }
        @Override public int getPixelStride() { return 1; }
        @Override public ByteBuffer getBuffer() { return buffer; }
    }
}
