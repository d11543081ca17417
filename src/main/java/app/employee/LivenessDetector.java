/*
 * Decides whether a detected face is live by running a TensorFlow Lite classifier on a crop around
 * it. detectLiveness widens the face box and crops and resizes it to the 80×80 model input. It
 * writes the pixels into a direct float buffer as blue, green and red planes, runs the
 * interpreter, and turns the three outputs into probabilities, reporting the top class in a
 * LivenessResult. The interpreter is built once from a memory-mapped asset and reused. The input
 * buffer and pixel array are fields shared by every call on the detector.
 */
package app.employee;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;

import app.jaldador.AppState;
import camera.frame.RgbHistogram;
import app.config.AppConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import org.tensorflow.lite.support.tensorbuffer.TensorBufferFloat;

public final class LivenessDetector {
    public float scaleLimit;
    public String modelAsset;
    public org.tensorflow.lite.Interpreter interpreter = null;
    public org.tensorflow.lite.Interpreter.Options interpreterOptions;
    public static RgbHistogram livenessStats;
    public final TensorBufferFloat inputTensor;
    public final ByteBuffer inputBuffer;
    public final int[] pixels;

    public int inputWidth;
    public int inputHeight;

    public final LivenessResult detectLiveness(Bitmap bitmap, Rect bbox) throws IOException {
        // When AppState.ENABLE_CACHE is false, the result comes back with ready still false, and
        // no crop, model run or timing takes place.
        if (!AppState.ENABLE_CACHE) {
            return new LivenessResult();
        }
        LivenessResult liveness = new LivenessResult();
        Timings.tic("LIVENESS_SCALE");
        // Enlarge the face box around its center, keeping it inside the image
        int imgH = bitmap.getHeight();
        int imgW = bitmap.getWidth();
        float left = bbox.left;
        float top = bbox.top;
        float boxW = bbox.width();
        float boxH = bbox.height();
        float hmax = imgH - 1;
        float wmax = imgW - 1;

        // Scale is the smallest of the configured limit and the factors that would make the box as
        // tall or as wide as the image. Example: a 100×100 box in a 640×480 image with a limit of
        // 2.7 gives min(4.79, 6.39, 2.7) = 2.7, a 270×270 box.
        float scale = Math.min(hmax / boxH, Math.min(wmax / boxW, scaleLimit));
        float cx = left + boxW / 2.0F;
        float cy = top + boxH / 2.0F;
        float halfW = scale * boxW / 2.0F;
        float halfH = scale * boxH / 2.0F;

        float x1 = (cx - halfW);
        float y1 = (cy - halfH);
        float x2 = (cx + halfW);
        float y2 = (cy + halfH);
        // Edges are shifted back inside rather than clipped, so the box keeps its size. Example:
        // cx=100 and halfW=135 give x1=-35, which becomes 0..270. The cap on scale keeps the shifted
        // box within the image.
        if (x1 < 0.0f) {
            x2 -= x1;
            x1 = 0.0f;
        }
        if (y1 < 0.0f) {
            y2 -= y1;
            y1 = 0.0f;
        }

        if (x2 > wmax) {
            x1 -= x2 - wmax;
            x2 = wmax;
        }
        if (y2 > hmax) {
            y1 -= y2 - hmax;
            y2 = hmax;
        }

        Rect cropBox = new Rect((int)x1, (int)y1, (int)x2, (int)y2);
        Bitmap cropFace = Bitmap.createBitmap(bitmap, cropBox.left, cropBox.top, cropBox.width(), cropBox.height());
        // The crop is stretched to exactly inputWidth × inputHeight without filtering, ignoring
        // its aspect ratio, and the result is kept in the LivenessResult.
        Bitmap resized = Bitmap.createScaledBitmap(cropFace, inputWidth, inputHeight, false);
        liveness.bitmap = resized;
        // The crop's channel values are added to the static livenessStats counts, which accumulate
        // across calls and detectors. livenessStats exists only if some detector was built while
        // the flag was on.
        if (AppConfig.histogramEnabled) {
            RgbHistogram histogram = livenessStats;
            int histWidth = resized.getWidth();
            int[] histPixels = new int[resized.getHeight() * histWidth];
            resized.getPixels(histPixels, 0, resized.getWidth(), 0, 0, resized.getWidth(), resized.getHeight());
            int rowCount = resized.getWidth();
            int columnCount = resized.getHeight();
            for (int pass = 0; pass < 3; pass++) {
                for (int row = 0; row < rowCount; row++) {
                    for (int col = 0; col < columnCount; col++) {
                        int pixel = histPixels[row * rowCount + col];
                        histogram.redCounts[pixel >> 16 & 0xff]++;
                        histogram.greenCounts[pixel >> 8 & 0xff]++;
                        histogram.blueCounts[pixel & 0xff]++;
                    }
                }
            }
        }
        Timings.tocAndLog("LIVENESS_SCALE");

        Timings.tic("LIVENESS_PREPARE");
        resized.getPixels(pixels, 0, resized.getWidth(), 0, 0, resized.getWidth(), resized.getHeight());

        ((Buffer) inputBuffer).rewind();

        // Channel-first input: blue, green and red planes
        for (int i = 0; i < 3; i++) {
            for (int w = 0; w < inputWidth; w++) {
                for (int h = 0; h < inputHeight; h++) {
                    int pixel = pixels[w * inputWidth + h];
                    float red = (float)(pixel >> 16 & 255) * 1.0F;
                    float green = (float)(pixel >> 8 & 255) * 1.0F;
                    float blue = (float)(pixel & 255) * 1.0F;
                    if (i == 0) {
                        inputBuffer.putFloat(blue);
                    } else if (i == 1) {
                        inputBuffer.putFloat(green);
                    } else {
                        inputBuffer.putFloat(red);
                    }
                }
            }
        }

        inputTensor.loadBuffer(inputBuffer);
        Timings.tocAndLog("LIVENESS_PREPARE");

        Timings.tic("LIVENESS_COMPUTE");
        TensorBufferFloat values = TensorBufferFloat.createFixedSize(new int[]{1, 3});

        getInterpreter().run(inputBuffer, values.buffer);

        float[] scores = values.getFloatArray();
        final int LIVENESS_CLASSES = 3;

        // Softmax over the model outputs
        float totalScore = 0.0f;
        for (int i = 0; i < LIVENESS_CLASSES; i++) {
            float score = (float)Math.exp(scores[i]);
            totalScore += score;
            scores[i] = score;
        }

        for (int i = 0; i < LIVENESS_CLASSES; i++) {
            scores[i] /= totalScore;
        }

        // Strict greater-than keeps the lower index when two classes tie.
        float max = scores[0];
        int idx = 0;
        for (int i = 1; i < LIVENESS_CLASSES; i++) {
            float score = scores[i];
            if (score > max) {
                idx = i;
                max = score;
            }
        }

        liveness.confidence = max;
        liveness.ready = true;
        // Only class 1 is reported as not live. The confidence is the winning class's probability
        // whether or not the face is live.
        liveness.live = idx != 1;
        Timings.tocAndLog("LIVENESS_COMPUTE");
        return liveness;
    }

    /**
     * Builds the interpreter with two threads on the first call and caches it in the field, so
     * later calls get the same instance.
     */
    public org.tensorflow.lite.Interpreter getInterpreter() throws IOException {
        if (interpreter != null) {
            return interpreter;
        }

        interpreterOptions = new org.tensorflow.lite.Interpreter.Options();
        interpreterOptions.numThreads = 2;

        MappedByteBuffer modelFile;
        // The mapping stays valid once the descriptor and the stream are closed.
        try (AssetFileDescriptor fileDescriptor = AppState.appContext.getAssets().openFd(this.modelAsset);
             FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
            FileChannel channel = inputStream.getChannel();
            long offset = fileDescriptor.getStartOffset();
            long size = fileDescriptor.getDeclaredLength();

            // The start offset and declared length select just the model's bytes inside the packed
            // asset. openFd throws for a compressed asset, so the model has to be stored
            // uncompressed.
            modelFile = channel.map(FileChannel.MapMode.READ_ONLY, offset, size);
        }
        org.tensorflow.lite.Interpreter.Options options = interpreterOptions;
        interpreter = new org.tensorflow.lite.Interpreter(modelFile, options);

        return interpreter;
    }

    public LivenessDetector(float scaleLimit, String modelAsset) throws IOException {
        this.inputWidth = 80;
        this.inputHeight = 80;
        int size = org.tensorflow.lite.DataType.FLOAT32.byteSize();
        this.scaleLimit = 1.0f;
        this.modelAsset = "";

        this.inputWidth = 80;
        this.inputHeight = 80;
        this.modelAsset = modelAsset;
        this.scaleLimit = scaleLimit;
        this.inputTensor = TensorBufferFloat.createFixedSize(new int[]{ 1, 3, inputWidth, inputHeight });

        this.pixels = new int[inputWidth * inputHeight]; // 6400 for (80 * 80)

        // 4 bytes per float × 80 × 80 × 3 = 76,800 bytes.
        this.inputBuffer = ByteBuffer.allocateDirect(size * inputWidth * inputHeight * 3);

        inputBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // Loading the model here means a missing or unreadable asset makes construction fail with
        // IOException, rather than the first detection.
        getInterpreter();
        if (AppConfig.histogramEnabled) {
            livenessStats = new RgbHistogram();
        }
    }
}
