/*
 * Handles the camera switch button by inverting the global AppConfig.frontCamera flag, asking the
 * live activity to restart its camera, and then hiding the menu through resetView. A camera
 * failure is logged and shown as a toast, and the menu still closes. Any other failure is logged
 * and shown through AppState.
 */
package app.live;

import android.view.View;
import android.widget.Toast;

import app.config.AppConfig;
import app.jaldador.AppState;
import com.bridelor.facerecognition.LiveActivity;

/**
 * Flips frontCamera and restarts the camera.
 */
public final class DebugToggleListener implements View.OnClickListener {
    public final LiveSelectDialog dialog;
    public DebugToggleListener(LiveSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LiveSelectDialog _this = dialog;
        try {
            AppConfig.frontCamera = (!AppConfig.frontCamera);

            LiveActivity activity = _this.activity;
            try {
                activity.startCamera();
            } catch (Exception e) {
                AppState.logError("LiveActivity", e);
                Toast.makeText(activity, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            _this.resetView();
        } catch (Exception e) {
            AppState.logError("LiveSelectDialog", e);
            AppState.showException(AppState.appContext, e);
        }
    }
}
