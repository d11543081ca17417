/*
 * Prepares input buffers for a 112×112 three-channel float model and memory-maps model2.tflite
 * from the app assets. loadModel does both, and any failure comes out of it unchanged through
 * sneakyThrow.
 */
package app.employee;

import android.content.res.AssetFileDescriptor;

import app.jaldador.AppState;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import org.tensorflow.lite.support.tensorbuffer.TensorBufferFloat;

public final class TfliteModelLoader {
    public int[] intPixels;
    public TensorBufferFloat inputTensor;
    public ByteBuffer inputBuffer;
    public final int floatSize = org.tensorflow.lite.DataType.FLOAT32.byteSize();
    public org.tensorflow.lite.Interpreter interpreter;
    public MappedByteBuffer modelBuffer;

    public final void loadModel() {
        try {
            intPixels = new int[112 * 112];

            inputTensor = TensorBufferFloat.createFixedSize(new int[]{1, 112, 112, 3});
            // 4 bytes per float × 112 × 112 × 3 = 150,528 bytes, laid out channels-last to match
            // the 1×112×112×3 tensor.
            inputBuffer = ByteBuffer.allocateDirect(floatSize * 112 * 112 * 3);
            inputBuffer.order(ByteOrder.LITTLE_ENDIAN);

            try (AssetFileDescriptor fileDescriptor = AppState.appContext.getAssets().openFd("model2.tflite");
                 FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
                FileChannel fileChannel = inputStream.getChannel();
                long startOffset = fileDescriptor.getStartOffset();
                long declaredLength = fileDescriptor.getDeclaredLength();
                // The start offset and declared length locate the asset's own bytes inside the
                // package. The mapping stays usable after the descriptor and the stream are
                // closed.
                modelBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
            }
        } catch (Throwable error) {
            // T is inferred as RuntimeException here, so loadModel needs no throws clause. The
            // throw keyword is never reached, because sneakyThrow always throws.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public TfliteModelLoader() {

        modelBuffer = null;
        this.interpreter = null;
    }

    public interface Marker { }
}
