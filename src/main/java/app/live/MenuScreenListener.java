/*
 * Base click handler for menu entries that open a screen. Each subclass passes the menu dialog and
 * an activity class, and a click resets the menu view and then starts that activity from the
 * menu's activity.
 */
package app.live;

import android.content.Intent;
import android.view.View;

import app.jaldador.AppState;

/**
 * A menu option that closes the menu, then opens its screen. Errors are logged and shown.
 */
public class MenuScreenListener implements View.OnClickListener {
    public final LiveSelectDialog dialog;
    public final Class<?> screen;
    public MenuScreenListener(LiveSelectDialog dialog, Class<?> screen) {
        this.dialog = dialog;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        LiveSelectDialog _this = dialog;
        try {
            // The reset comes first, so the menu is already reset even when starting the screen
            // fails.
            _this.resetView();
            Intent intent = new Intent(_this.activity, screen);
            _this.activity.startActivity(intent);
        } catch (Exception e) {
            AppState.logError("LiveSelectDialog", e);
            // The error is shown through the application context, not the menu's activity.
            AppState.showException(AppState.appContext, e);
        }
    }
}
