package camera.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.camera.view.PreviewView;

import app.employee.LivenessResult;

import com.bridelor.facerecognition.camface.OverlayImageView;

import detection.CameraFrame;

/**
 * The is* queries report state. The other methods supply the preview and overlay views or receive
 * face, frame, histogram and error events.
 */
public interface OverlayCallbacks {
    // events prople safely can react
    boolean isActive();
    boolean isPaused();
    boolean isRunning();
    boolean isMirrored();
    void drawFace(Canvas canvas, CameraFrame glassFrame, FaceResult faceResult);
    void onError(Exception ex);
    void onReset();
    boolean onFaceResult(FaceOverlay faceOverlay, LivenessResult livenessResult, FaceResult faceResult);
    PreviewView getPreviewView();
    OverlayImageView getOverlayView();
    boolean onHistogram(LivenessResult redChannel);
    boolean onFrame(CameraFrame frame, Bitmap bitmap, FaceOverlay face);
}
