package app.live;

import com.bridelor.facerecognition.AddUserActivity;

/**
 * Menu option 1: closes the menu, then opens the screen that registers a user from the server.
 */
public final class MenuOption1Listener extends MenuScreenListener {
    public MenuOption1Listener(LiveSelectDialog dialog) {
        super(dialog, AddUserActivity.class);
    }
}
