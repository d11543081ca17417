package app.live;

import com.bridelor.facerecognition.LogActivity;

/**
 * Menu option 4: closes the menu, then opens the log screen.
 */
public final class MenuOption4Listener extends MenuScreenListener {
    public MenuOption4Listener(LiveSelectDialog dialog) {
        super(dialog, LogActivity.class);
    }
}
