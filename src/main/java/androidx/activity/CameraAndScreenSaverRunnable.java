package androidx.activity;

import android.view.View;

import app.jaldador.AppState;

import com.bridelor.facerecognition.camface.CamFaceAnalyzer;
import com.bridelor.facerecognition.uihelper.ScreenSaverController;

/**
 * Runs one of two small actions, chosen by kind, against target. Kind 15 (target a
 * CamFaceAnalyzer): the camera provider future has completed, so its provider is kept and the
 * camera starts. Kind 17 (target a ScreenSaverController): the screen saver hides.
 */
public final class CameraAndScreenSaverRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CameraAndScreenSaverRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15: {
                CamFaceAnalyzer analyzer = (CamFaceAnalyzer) target;
                try {
                    analyzer.cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider) analyzer.bindFuture.get();
                    analyzer.startCamera();
                } catch (Exception ex) {
                    AppState.logError("LiveCam2Helper", ex);
                    AppState.showException(analyzer.activity, ex);
                }
                return;
            }
            case 17: {
                ScreenSaverController controller = (ScreenSaverController) target;
                try {
                    controller.activity.binding.screenSaverView.setVisibility(View.INVISIBLE);
                } catch (Exception ex) {
                    AppState.logError("ScreenSaver", ex);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
