/*
 * Shifts button handler that hides the menu through resetView and then starts ShiftsActivity from
 * the live activity directly on click, with no login step. Errors are logged under the
 * LiveSelectDialog tag and shown through AppState.
 */
package app.live;

import android.content.Intent;
import android.view.View;

import app.jaldador.AppState;
import com.bridelor.facerecognition.ShiftsActivity;

public final class ShiftsButtonListener implements View.OnClickListener {
    public final LiveSelectDialog dialog;
    public ShiftsButtonListener(LiveSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LiveSelectDialog _this = dialog;
        try {
            _this.resetView();
            Intent intent = new Intent(_this.activity, ShiftsActivity.class);
            _this.activity.startActivity(intent);
        } catch (Exception e) {
            AppState.logError("LiveSelectDialog", e);
            AppState.showException(AppState.appContext, e);
        }
    }
}
