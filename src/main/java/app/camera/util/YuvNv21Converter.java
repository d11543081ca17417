/*
 * Copies the planes of a YUV_420_888 image into one NV21 byte array: first the luma plane row by
 * row, with stride padding skipped, then the two chroma planes interleaved as V,U pairs. It keeps
 * no state between calls.
 */
package app.camera.util;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

/**
 * Converts a YUV_420_888 image (ImageProxy) to NV21 ByteArray.
 * Honours the row stride and pixel stride of each plane.
 */
public final class YuvNv21Converter {

    public static byte[] toNv21(ImageProxy image) {
        android.media.Image.Plane planeY = image.getImage().getPlanes()[0];
        android.media.Image.Plane planeU = image.getImage().getPlanes()[1];
        android.media.Image.Plane planeV = image.getImage().getPlanes()[2];

        ByteBuffer bufferY = planeY.getBuffer();
        ByteBuffer bufferU = planeU.getBuffer();
        ByteBuffer bufferV = planeV.getBuffer();

        bufferY.rewind();
        bufferU.rewind();
        bufferV.rewind();

        int ySize    = bufferY.remaining();
        // The length is the whole Y buffer plus width*height/2 for chroma; for 640x480 with a
        // 307200-byte Y buffer that is 307200 + 153600 = 460800.
        byte[] nv21  = new byte[ySize + image.getWidth() * image.getHeight() / 2];

        int rowOffset = 0;

        // ── Copy Y rows ──────────────────────────────────────────────────────
        for (int row = 0; row < image.getHeight(); row++) {
            bufferY.get(nv21, rowOffset, image.getWidth());
            rowOffset += image.getWidth();
            // Moves from the end of the copied pixels to the start of the next row, clamped to
            // ySize so the last row cannot pass the buffer's end; with width 640 and row stride
            // 704, position 640 becomes 704.
            int newPos = bufferY.position() - image.getWidth() + planeY.getRowStride();
            bufferY.position(Math.min(ySize, newPos));
        }

        // ── Interleave VU rows ───────────────────────────────────────────────
        int rowUV   = planeU.getRowStride();
        int rowV    = planeV.getRowStride(); // Separate row stride for V
        int pixelUV = planeU.getPixelStride();
        int pixelV  = planeV.getPixelStride(); // Separate pixel stride for V

        byte[] rowBufferV = new byte[rowV];
        byte[] rowBufferU = new byte[rowUV];

        for (int row = 0; row < image.getHeight() / 2; row++) {
            // The last row of a chroma plane can be shorter than its stride, so each read takes a
            // full stride or whatever remains.
            bufferV.get(rowBufferV, 0, Math.min(rowV, bufferV.remaining()));
            bufferU.get(rowBufferU, 0, Math.min(rowUV, bufferU.remaining()));
            int offsetV = 0;
            int offsetU = 0;
            // Offsets step by the pixel stride, so with pixel stride 2 the bytes at 0, 2, 4 and so
            // on are taken, width/2 of them per row.
            for (int col = 0; col < image.getWidth() / 2; col++) {
                nv21[rowOffset++] = rowBufferV[offsetV]; // V
                nv21[rowOffset++] = rowBufferU[offsetU]; // U
                offsetV += pixelV;
                offsetU += pixelUV;
            }
        }

        return nv21;
    }
}
