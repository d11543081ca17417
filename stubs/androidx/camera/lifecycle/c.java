// Stand-in for CameraX's ProcessCameraProvider: binds use cases and feeds the analysis frames from image files.
package androidx.camera.lifecycle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Size;

import androidx.camera.core.UseCase;
import androidx.camera.core.e_2;
import androidx.camera.core.f_2;
import androidx.camera.core.j_2;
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
public final class c {
    /** The process-wide instance. */
    public static final c f = new c();
    /** Guards b. */
    public final Object a = new Object();
    /** The initialisation future, made on first use. */
    public k0.b_2.d_2 b;
    /** Lens of the bound camera: 0 front, 1 back, -1 while nothing is bound. */
    public volatile int lensFacing = -1;
    private volatile Thread feeder;

    private c() {
    }

    /**
     * bindToLifecycle: binds the use cases to the camera the selector picks and starts frames;
     * they stop when the owner is destroyed, unless another bind has started frames since.
     */
    public void a(LifecycleOwner owner, t.p_2 selector, UseCase... useCases) {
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
            if (useCase instanceof e_2 && ((e_2) useCase).active) {
                Thread thread = new Thread(() -> feed(((e_2) useCase).l, frames), "camera.frames");
                thread.setDaemon(true);
                feeder = thread;
                thread.start();
                owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event != Lifecycle.Event.ON_DESTROY) return;
                        source.getLifecycle().removeObserver(this);
                        if (feeder == thread) b();
                    }
                });
            }
        }
    }

    /** unbindAll: stops the frames. */
    public void b() {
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

    private void feed(f_2 target, File[] frames) {
        try {
            for (int i = 0; i < frames.length && feeder == Thread.currentThread(); i++) {
                Bitmap bitmap = decode(frames[i], null);
                if (bitmap == null) continue;
                CountDownLatch closed = new CountDownLatch(1);
                j_2 image = new j_2(new j_2.Frame(bitmap, i * 33_333_333L), 0, closed::countDown);
                e_2.a_2 analyzer;
                Executor executor;
                synchronized (target.r) {
                    analyzer = target.a;
                    executor = target.g;
                }
                executor.execute(() -> analyzer.c(image));
                closed.await();
            }
        } catch (InterruptedException | RuntimeException e) {
            // unbound, or the analyzer's executor was shut down
        }
    }
}
