/*
 * Groups one camera frame's working data (the converter, face, two liveness results, face result
 * and bitmaps) with a lock object. copyTo hands these references to another state, and reset
 * closes the held camera image and clears them.
 */
package camera.frame;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import app.employee.LivenessResult;
import app.jaldador.AppState;

import com.google.mlkit.vision.face.Face;

public final class FrameState {
    public ImageConverter converter = null;
    public boolean ready = true;
    public Face face;
    public LivenessResult[] results = new LivenessResult[2];
    public LivenessResult lastResult = null;
    public FaceResult faceResult;
    public Bitmap bitmap;
    public Bitmap[] bitmaps = new Bitmap[2];
    public Bitmap faceBitmap;
    public final Object lock = new Object();
    /**
     * Only references are copied, not bitmap pixels; converter, ready and lock stay the target's
     * own, and the target's arrays are filled in place.
     */
    public void copyTo(FrameState to) {
        to.face = face;
        to.results[0] = results[0];
        to.results[1] = results[1];
        to.lastResult = lastResult;
        to.faceResult = faceResult;
        to.bitmap = bitmap;
        to.bitmaps[0] = bitmaps[0];
        to.bitmaps[1] = bitmaps[1];
        to.faceBitmap = faceBitmap;
    }

    public FrameState() {
        super();
        this.converter = new ImageConverter();
        reset();
    }

    public void reset() {
        // Closing the ImageProxy releases the frame back to CameraX; errors are logged rather than
        // thrown.
        try {
            if (this.converter != null) {
                ImageProxy imageProxy = this.converter.imageProxy;
                if (imageProxy != null) {
                    imageProxy.close();
                }
            }
        } catch (Exception e) {
            AppState.logError("Cam2HelperData.Rest", e);
        }

        try {
            this.ready = true;
            this.face = null;
            // Fresh arrays are allocated, so arrays read out earlier keep their contents.
            this.results = new LivenessResult[2];
            this.faceResult = null;
            this.bitmap = null;
            this.bitmaps = new Bitmap[2];
            this.faceBitmap = null;
        } catch (Exception e) {
            AppState.logError("Cam2HelperData.Rest", e);
        }
    }

}
