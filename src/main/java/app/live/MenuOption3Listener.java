package app.live;

import com.bridelor.facerecognition.TransListActivity;

/**
 * Menu option 3: closes the menu, then opens the transactions screen.
 */
public final class MenuOption3Listener extends MenuScreenListener {
    public MenuOption3Listener(LiveSelectDialog dialog) {
        super(dialog, TransListActivity.class);
    }
}
