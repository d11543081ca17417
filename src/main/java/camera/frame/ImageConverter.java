/*
 * convert takes one CameraX ImageProxy and fills two outputs. While enabled it builds frame, an
 * InputImage made from the media image: decoded and rotated JPEG bytes, or the YUV image with its
 * rotation. It always builds bitmap and, from it, resultFrame. The proxy is kept in imageProxy and
 * not closed here, so the owner closes it, as FrameState.reset does. Each call overwrites these
 * fields and reports sizes and timings to InputImage.recordFrame and Timings.
 */
package camera.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.os.SystemClock;

import androidx.camera.core.ImageProxy;

import app.employee.Timings;
import com.google.android.gms.common.internal.Preconditions;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.google.mlkit.vision.common.InputImage;

/**
 * Turns a camera frame into NV21 bytes, then JPEG (a JPEG frame as it is), then a rotated,
 * mirrored Bitmap; byte arrays are reused across calls while the frame size stays the same.
 */
public final class ImageConverter {
    public boolean enabled = false;
    public ImageProxy imageProxy = null;
    /**
     * Reallocated only when the frame's width and height change the needed length.
     */
    public byte[] nv21Bytes = null;
    /**
     * Holds no JPEG: this is the copy of the NV21 bytes handed to YuvImage.
     */
    public byte[] jpegBytes = null;
    public InputImage frame = null;
    public Bitmap bitmap;
    public InputImage resultFrame = null;

    public ImageConverter() {
        this.enabled = true;
    }

    /**
     * Rotates by degrees, then flips horizontally, e.g. a 640×480 frame at 90 becomes 480×640
     * mirrored; the source is recycled when a new bitmap was made, so callers must not use it
     * afterwards.
     */
    public static Bitmap rotateMirror(Bitmap bmpOriginal, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        matrix.postScale(-1, 1);
        Bitmap bmpRotated = Bitmap.createBitmap(bmpOriginal, 0, 0, bmpOriginal.getWidth(), bmpOriginal.getHeight(), matrix, true);
        if (bmpRotated != bmpOriginal) {
            bmpOriginal.recycle();
        }
        return bmpRotated;
    }

    // Copies one plane into the output array, writing every pixelStride-th byte starting at offset
    public static void copyPlane(Image.Plane inputPlane, int width, int height, byte[] outputYUV, int offset, int pixelStride) {
        int index;
        ByteBuffer buffer = inputPlane.getBuffer();
        buffer.rewind();
        int limit = buffer.limit();
        int rowStride = inputPlane.getRowStride();
        // Rows are counted as the ceiling of limit / rowStride, since the last row may lack its
        // padding: a limit of 153599 with stride 640 gives 240.
        int rowCount = (rowStride + limit - 1) / rowStride;
        if (rowCount != 0) {
            int pos = 0;
            int row = 0;
            int col;
            int step = pixelStride;
            int offseCuri = offset;
            // divVal is the vertical subsampling, 1 for the Y plane and 2 for a 4:2:0 chroma
            // plane, so columns is the plane's width, e.g. 640 / 2 = 320.
            int divVal = height / rowCount;
            int columns = width / divVal;
            for (; row < rowCount; ++row) {
                col = 0;
                index = pos;
                while (col < columns) {
                    // Reads step by the plane's own pixel stride but writes step by the
                    // pixelStride argument, so chroma bytes land on every second output byte.
                    outputYUV[offseCuri] = buffer.get(index);
                    offseCuri += step;
                    index += inputPlane.getPixelStride();
                    ++col;
                }
                // Each row start advances by rowStride, skipping any padding at the end of a row.
                pos += inputPlane.getRowStride();
            }

        }
    }

    public final void convert(ImageProxy image) throws IOException {
        imageProxy = image;

        Timings.tic("CACHE_RBG_IMAG_FROM");
        // enabled is set true in the constructor; this block builds frame from the media image,
        // while the bitmap below is made either way.
        if (enabled) {
            Image mediaImage = imageProxy.getImage();
            int rotation = image.getImageInfo().getRotationDegrees();
            long startTime = SystemClock.elapsedRealtime();
            Preconditions.checkNotNull(mediaImage, "Please provide a valid image");
            // Rotation must be a right angle and the format must be JPEG or YUV_420_888, or an
            // IllegalArgumentException is thrown.
            Preconditions.checkArgument("Invalid rotation. Only 0, 90, 180, 270 are supported currently.", rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270);
            Preconditions.checkArgument("Only JPEG and YUV_420_888 are supported now", mediaImage.getFormat() == ImageFormat.JPEG || mediaImage.getFormat() == ImageFormat.YUV_420_888);

            Image.Plane[] planes = mediaImage.getPlanes();
            int limit;
            InputImage inputFrame;
            if (mediaImage.getFormat() == ImageFormat.JPEG) {
                // For JPEG the reported size is the compressed byte count.
                limit = mediaImage.getPlanes()[0].getBuffer().limit();
                Preconditions.checkArgument("Only JPEG is supported now", mediaImage.getFormat() == ImageFormat.JPEG);
                Image.Plane[] jpegPlanes = mediaImage.getPlanes();
                if (jpegPlanes == null || jpegPlanes.length != 1) {
                    throw new IllegalArgumentException(
                            "Unexpected image format, JPEG should have exactly 1 image plane");
                }

                ByteBuffer jpegBuffer = jpegPlanes[0].getBuffer();
                ((Buffer) jpegBuffer).rewind();
                int size = jpegBuffer.remaining();
                byte[] jpegData = new byte[size];
                jpegBuffer.get(jpegData);
                Bitmap decoded = BitmapFactory.decodeByteArray(jpegData, 0, size);
                int width = decoded.getWidth();
                int height = decoded.getHeight();
                Bitmap rotated;
                if (rotation == 0) {
                    rotated = Bitmap.createBitmap(decoded, 0, 0, width, height);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    rotated = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true);
                }
                inputFrame = new InputImage(rotated);
            } else {
                // Rewinding puts every plane at its start before the InputImage wraps them.
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        ((Buffer) plane.getBuffer()).rewind();
                    }
                }

                int width = mediaImage.getWidth();
                int height = mediaImage.getHeight();
                inputFrame = new InputImage(mediaImage, width, height, rotation);
                // The reported size is the Y plane length times 1.5, e.g. 307200 gives 460800.
                limit = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }

            InputImage.recordFrame(mediaImage.getFormat(), 5, mediaImage.getHeight(), mediaImage.getWidth(), limit, rotation, startTime);
            frame = inputFrame;
        }
        Bitmap decoded;
        // This path runs whether or not enabled is set, and it reads the image's planes again.
        if (imageProxy.getImage().getFormat() == ImageFormat.JPEG) {
            // A JPEG frame has a single plane and is already compressed: decode its bytes as they are.
            ByteBuffer jpegBuffer = imageProxy.getImage().getPlanes()[0].getBuffer();
            ((Buffer) jpegBuffer).rewind();
            byte[] jpegData = new byte[jpegBuffer.remaining()];
            jpegBuffer.get(jpegData);
            decoded = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
        } else {
            Image.Plane[] planes = imageProxy.getImage().getPlanes();
            int width = imageProxy.getWidth();
            int height = imageProxy.getHeight();
            int ySize = width * height;
            // NV21 holds the full Y plane plus quarter-size V and U planes: 640×480 gives 307200 +
            // 2 × 76800 = 460800 bytes.
            int nv21Size = ySize / 4 * 2 + ySize;
            if (nv21Bytes == null || nv21Size != nv21Bytes.length) {
                nv21Bytes = new byte[nv21Size];
            }

            ByteBuffer getYPlan = planes[1].getBuffer();
            ByteBuffer planes_2 = planes[2].getBuffer();
            int position = planes_2.position();
            int limit = getYPlan.limit();

            // Detect whether the V and U planes share one interleaved buffer
            ((Buffer) planes_2).position(position + 1);
            ((Buffer) getYPlan).limit(limit - 1);
            int uvSize = ySize * 2 / 4;
            // The planes are interleaved when the V buffer, advanced one byte, has uvSize - 2
            // bytes left and equals the U buffer shortened by one byte, so both views cover the
            // same VUVU bytes; for 640×480 that means 153598 remaining.
            boolean interleaved = planes_2.remaining() == uvSize - 2 && planes_2.compareTo(getYPlan) == 0;

            ((Buffer) planes_2).position(position);
            ((Buffer) getYPlan).limit(limit);

            // Interleaved case: Y is copied in one block, then the first V byte and the U buffer's
            // uvSize - 1 bytes, already in V U V U order, fill the NV21 tail; these bulk reads
            // start from the positions and limits restored above.
            if (interleaved) {
                planes[0].getBuffer().get(nv21Bytes, 0, ySize);
                ByteBuffer uBuffer = planes[1].getBuffer();
                planes[2].getBuffer().get(nv21Bytes, ySize, 1);
                uBuffer.get(nv21Bytes, ySize + 1, uvSize - 1);
            } else {
                // Otherwise each plane is copied byte by byte: Y densely from 0, V to even offsets
                // from ySize and U to odd offsets from ySize + 1, giving NV21's V-first order.
                copyPlane(planes[0], width, height, nv21Bytes, 0, 1);
                copyPlane(planes[1], width, height, nv21Bytes, ySize + 1, 2);
                copyPlane(planes[2], width, height, nv21Bytes, ySize, 2);
            }

            ByteBuffer nv21Buffer = ByteBuffer.wrap(nv21Bytes);

            ((Buffer) nv21Buffer).rewind();
            int nv21Limit = nv21Buffer.limit();

            // jpegBytes is sized to the whole NV21 buffer and reused while that size stays the
            // same.
            if (jpegBytes == null || jpegBytes.length != nv21Limit) {
                jpegBytes = new byte[nv21Limit];
            }

            nv21Buffer.get(jpegBytes, 0, jpegBytes.length);
            byte[] yuvData = jpegBytes;
            width = imageProxy.getWidth();
            height = imageProxy.getHeight();

            // Null strides tell YuvImage that the rows are packed at the image width.
            YuvImage yuvImage = new YuvImage(yuvData, ImageFormat.NV21, width, height, null);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            width = imageProxy.getWidth();
            height = imageProxy.getHeight();

            // The full frame is compressed at quality 80 and decoded straight back to a Bitmap.
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 80, stream);

            decoded = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
            stream.close();
        }

        // rotateMirror recycles decoded whenever it makes a new bitmap.
        bitmap = rotateMirror(decoded, imageProxy.getImageInfo().getRotationDegrees());

        long elapsedRealtime = SystemClock.elapsedRealtime();
        InputImage outputFrame = new InputImage(bitmap);
        // Rotation is reported as 0 because bitmap has already been rotated.
        InputImage
                .recordFrame(-1, 1, bitmap.getHeight(), bitmap.getWidth(),
                        bitmap.getAllocationByteCount(), 0, elapsedRealtime);

        resultFrame = outputFrame;

        Timings.tocAndLog("CACHE_RBG_IMAG_FROM");
    }
}
