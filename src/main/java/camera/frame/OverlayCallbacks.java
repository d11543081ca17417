/*
 * Declares the hooks a face-overlay pipeline uses: it queries them for feature flags and for the
 * preview and overlay views, and it notifies them of frames, face results, liveness results,
 * errors and resets.
 */
package camera.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.camera.view.PreviewView;

import app.employee.LivenessResult;

import com.bridelor.facerecognition.camface.OverlayImageView;

import com.google.mlkit.vision.face.Face;

public interface OverlayCallbacks {
    // events prople safely can react
    boolean isOverlayVisible();
    boolean isLivenessCheckEnabled();
    boolean isFaceCheckEnabled();
    boolean shouldDetectFaces();
    /**
     * The canvas arrives together with the detected face and its FaceResult, so the implementer
     * does all the drawing here.
     */
    void drawFace(Canvas canvas, Face face, FaceResult faceResult);
    void onError(Exception ex);
    void onReset();
    boolean onFaceResult(FaceOverlay faceOverlay, LivenessResult livenessResult, FaceResult faceResult);
    PreviewView getPreviewView();
    OverlayImageView getOverlayView();
    boolean onLiveness(LivenessResult livenessResult);
    boolean onFrame(Face frame, Bitmap bitmap, FaceOverlay face);
}
