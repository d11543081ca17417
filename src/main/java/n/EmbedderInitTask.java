package n;

import android.app.Activity;

import app.employee.TfliteModelLoader;
import app.jaldador.AppState;

/**
 * Kind 19 (from AppState.initEmbedder, on its own thread): maps the embedder model, creates its
 * Interpreter and publishes the loader as AppState.faceEmbedder. Until then runFaceRecognition
 * returns null. A failure is logged and leaves faceEmbedder null, so the next resume tries again.
 */
public final class EmbedderInitTask implements Runnable {
    public final Activity activity;
    public final int kind;
    public final Object marker;

    public EmbedderInitTask(Activity activity, int kind, Object marker) {
        this.activity = activity;
        this.kind = kind;
        this.marker = marker;
    }

    @Override
    public final void run() {
        try {
            TfliteModelLoader loader = new TfliteModelLoader();
            loader.loadModel();
            org.tensorflow.lite.Interpreter.Options options = new org.tensorflow.lite.Interpreter.Options();
            options.numThreads = 2;
            loader.interpreter = new org.tensorflow.lite.Interpreter(loader.modelBuffer, options);
            AppState.faceEmbedder = loader;
        } catch (Exception ex) {
            AppState.logError("SingleFaceEmbedder.init", ex);
        }
    }
}
