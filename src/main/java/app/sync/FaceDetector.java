package app.sync;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.jaldador.AppState;

import camera.frame.FaceResult;

import com.google.mlkit.vision.face.Face;

import java.util.ArrayList;
import java.util.List;

import com.google.mlkit.vision.common.InputImage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessCompletionListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Finds the faces in a photo and computes each one's embedding, for photos the server sends.
 * Detection runs asynchronously: faces fills in place, and done is set at the end, also on failure.
 */
public final class FaceDetector {
    public final ArrayList<FaceResult> faces = new ArrayList<>();
    public volatile boolean done = false;

    public FaceDetector(Bitmap bitmap) {
        try {
            Task task = AppState.faceDetector.process(new InputImage(bitmap));
            task.listenerQueue.add(new OnSuccessCompletionListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener() {
                @Override
                public final void onSuccess(Object result) {
                    addFaces(bitmap, (List) result);
                }
            }));
            task.flushIfComplete();
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public final void onFailure(Exception error) {
                    AppState.logError("FaceDetector", error);
                    done = true;
                }
            });
        } catch (Exception e) {
            AppState.logError("FaceDetector", e);
            this.done = true;
        }
    }

    /**
     * Recognition crops the detected box mirrored, as the live camera bitmap is the mirror of the
     * frame the detector sees, so it gets a mirrored copy of the photo. A face it cannot embed
     * (no embedder loaded yet) is left out.
     */
    void addFaces(Bitmap bitmap, List found) {
        try {
            Matrix mirror = new Matrix();
            mirror.preScale(-1f, 1f);
            Bitmap mirrored = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirror, false);
            // Recognition computes no embedding while no employee is loaded; the command has just
            // stored its user, so load it.
            if (AppState.employeeStore.size() == 0) {
                AppState.employeeStore.reload();
            }
            for (Object item : found) {
                Face face = (Face) item;
                FaceResult result = AppState.runFaceRecognition(mirrored, face.bounds, face.eulerX, face.eulerY, face.eulerZ);
                if (result != null) {
                    this.faces.add(result);
                }
            }
        } catch (Exception e) {
            AppState.logError("FaceDetector", e);
        }
        this.done = true;
    }
}
