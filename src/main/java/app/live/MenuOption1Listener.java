package app.live;

import android.content.Intent;
import android.view.View;

import app.jaldador.AppState;
import com.bridelor.facerecognition.AddUserActivity;

/**
 * Menu option 1: closes the menu, then opens the screen that registers a user from the server. Errors are logged and shown.
 */
public final class MenuOption1Listener implements View.OnClickListener {
    public final LiveSelectDialog dialog;
    public MenuOption1Listener(LiveSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LiveSelectDialog _this = dialog;
        try {
            _this.resetView();
            Intent intent = new Intent(_this.activity, AddUserActivity.class);
            _this.activity.startActivity(intent);
        } catch (Exception e) {
            AppState.logError("LiveSelectDialog", e);
            AppState.showException(AppState.appContext, e);
        }
    }
}
