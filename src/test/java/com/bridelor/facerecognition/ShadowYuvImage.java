// Stand-in for YuvImage's native JPEG encoder, which Robolectric's native graphics lack.
package com.bridelor.facerecognition;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.OutputStream;

/**
 * NV21 (full-range BT.601, as JPEG uses) to ARGB, then Bitmap.compress. Registered for every
 * test in robolectric.properties.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {

    /**
     * This replaces YuvImage's native encoder under Robolectric; a format other than NV21 returns
     * false, so the caller sees a failed compress.
     */
    @Implementation
    protected static boolean nativeCompressToJpeg(byte[] data, int format, int width, int height,
            int[] offsets, int[] strides, int quality, OutputStream stream, byte[] storage) {
        if (format != ImageFormat.NV21) return false;
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                float y = data[offsets[0] + row * strides[0] + col] & 0xff;
                // NV21 keeps one interleaved V,U pair per 2x2 block: row / 2 picks the chroma row,
                // and col & ~1 rounds the column down to even, so columns 4 and 5 share the pair
                // at offset 4.
                int vu = offsets[1] + row / 2 * strides[1] + (col & ~1);
                // V comes before U in NV21, and both are centred on 128.
                float v = (data[vu] & 0xff) - 128f, u = (data[vu + 1] & 0xff) - 128f;
                // Mid-grey input, with Y, U and V all 128, gives (128, 128, 128) with opaque
                // alpha.
                argb[row * width + col] = 0xff000000 | clamp(y + 1.402f * v) << 16
                        | clamp(y - 0.344136f * u - 0.714136f * v) << 8 | clamp(y + 1.772f * u);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(float value) {
        // Rounds, then limits the result to 0 to 255: 270.4 becomes 255 and -3 becomes 0.
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
