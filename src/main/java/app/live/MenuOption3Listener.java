package app.live;

import android.content.Intent;
import android.view.View;

import app.jaldador.AppState;
import com.bridelor.facerecognition.TransListActivity;

/**
 * Menu option 3: closes the menu, then opens the transactions screen. Errors are logged and shown.
 */
public final class MenuOption3Listener implements View.OnClickListener {
    public final LiveSelectDialog dialog;
    public MenuOption3Listener(LiveSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LiveSelectDialog _this = dialog;
        try {
            _this.resetView();
            Intent intent = new Intent(_this.activity, TransListActivity.class);
            _this.activity.startActivity(intent);
        } catch (Exception e) {
            AppState.logError("LiveSelectDialog", e);
            AppState.showException(AppState.appContext, e);
        }
    }
}
