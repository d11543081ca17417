/*
 * Login callback that runs after a successful admin login. It hides the live menu through
 * resetView and then starts SettingsActivity from the live activity. Any exception is logged under
 * the LiveSelectDialog tag and shown through AppState, so it does not reach the login dialog.
 */
package app.live;

import android.content.Context;
import android.content.Intent;

import app.jaldador.AppState;
import com.bridelor.facerecognition.SettingsActivity;

public final class SettingsOpener implements AdminLoginDialog.LoginCallback {
    public final LiveSelectDialog dialog;
    public SettingsOpener(LiveSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        LiveSelectDialog _this = dialog;
        Context context = _this.activity;
        try {
            _this.resetView();
            Intent intent = new Intent(context, SettingsActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            AppState.logError("LiveSelectDialog", e);
            AppState.showException(AppState.appContext, e);
        }
    }
}
