/*
 * Handles menu option 6 by handing each click to a new LocationsClickListener built for the same
 * menu dialog.
 */
package app.live;

import android.view.View;

/**
 * Menu option 6: the locations screen, through LocationsClickListener.
 */
public final class MenuOption6Listener implements View.OnClickListener {
    public final LiveSelectDialog dialog;
    public MenuOption6Listener(LiveSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new LocationsClickListener(dialog).onClick(v);
    }
}
