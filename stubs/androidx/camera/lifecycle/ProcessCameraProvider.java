// Stand-in for CameraX's ProcessCameraProvider: binds use cases and feeds the analysis frames from image files.
package androidx.camera.lifecycle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Size;

import androidx.camera.core.UseCase;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageAnalysisAbstractAnalyzer;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * The "camera" is the folder that the system property {@code camera.frames} names: its PNG and
 * JPEG files, in name order, are the frames, each delivered once as a YUV_420_888 image with
 * rotation 0. A frame is delivered only after the previous one was closed. With no such folder
 * there are no frames. The bound resolution is the first frame's size (640x480 without frames).
 */
public final class ProcessCameraProvider {
    /** The process-wide instance. */
    public static final ProcessCameraProvider sAppInstance = new ProcessCameraProvider();
    /** Guards mCameraXInitializeFuture. */
    public final Object mLock = new Object();
    /** The initialisation future, made on first use. */
    public androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture mCameraXInitializeFuture;
    /** Lens of the bound camera: 0 front, 1 back, -1 while nothing is bound. */
    public volatile int lensFacing = -1;
    private volatile Thread feeder;

    private ProcessCameraProvider() {
    }

    /**
     * Binds the use cases to the camera the selector picks and starts frames;
     * they stop when the owner is destroyed, unless another bind has started frames since.
     */
    public void bindToLifecycle(LifecycleOwner owner, androidx.camera.core.CameraSelector selector, UseCase... useCases) {
        File[] frames = frames();
        Size size = new Size(640, 480);
        if (frames.length > 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(frames[0], bounds);
            size = new Size(bounds.outWidth & ~1, bounds.outHeight & ~1);
        }
        lensFacing = selector.lensFacing();
        for (UseCase useCase : useCases) {
            useCase.attach(size);
            if (useCase instanceof ImageAnalysis && ((ImageAnalysis) useCase).active) {
                Thread thread = new Thread(() -> feed(((ImageAnalysis) useCase).mImageAnalysisAbstractAnalyzer, frames), "camera.frames");
                thread.setDaemon(true);
                feeder = thread;
                thread.start();
                owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event != Lifecycle.Event.ON_DESTROY) return;
                        source.getLifecycle().removeObserver(this);
                        if (feeder == thread) unbindAll();
                    }
                });
            }
        }
    }

    /** Stops the frames. */
    public void unbindAll() {
        Thread thread = feeder;
        feeder = null;
        lensFacing = -1;
        if (thread != null) thread.interrupt();
    }

    private static File[] frames() {
        String dir = System.getProperty("camera.frames");
        File[] files = dir == null ? null : new File(dir).listFiles((d, name) ->
                name.toLowerCase().matches(".*\\.(png|jpe?g)"));
        if (files == null) return new File[0];
        Arrays.sort(files, (x, y) -> x.getName().compareTo(y.getName()));
        return files;
    }

    // From the file's bytes: decodeFile's stream closing needs java.io opened to reflection.
    private static Bitmap decode(File file, BitmapFactory.Options options) {
        try {
            byte[] data = java.nio.file.Files.readAllBytes(file.toPath());
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private void feed(ImageAnalysisAbstractAnalyzer target, File[] frames) {
        try {
            for (int i = 0; i < frames.length && feeder == Thread.currentThread(); i++) {
                Bitmap bitmap = decode(frames[i], null);
                if (bitmap == null) continue;
                CountDownLatch closed = new CountDownLatch(1);
                ImageProxy image = new ImageProxy(new ImageProxy.Frame(bitmap, i * 33_333_333L), 0, closed::countDown);
                ImageAnalysis.Analyzer analyzer;
                Executor executor;
                synchronized (target.mAnalyzerLock) {
                    analyzer = target.mSubscribedAnalyzer;
                    executor = target.mUserExecutor;
                }
                executor.execute(() -> analyzer.analyze(image));
                closed.await();
            }
        } catch (InterruptedException | RuntimeException e) {
            // unbound, or the analyzer's executor was shut down
        }
    }
}
