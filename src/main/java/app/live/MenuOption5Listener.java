package app.live;

import android.view.View;

/**
 * Menu option 5: the settings screen. An admin login (mode 5) comes first; SettingsOpener opens
 * the screen once it succeeds.
 */
public final class MenuOption5Listener implements View.OnClickListener {
    public final LiveSelectDialog dialog;
    public MenuOption5Listener(LiveSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdminLoginDialog.requireLogin(dialog.activity, new SettingsOpener(dialog), 5);
    }
}
