package app.live;

import app.config.AppConfig;

import com.bridelor.facerecognition.LiveActivity;

public final class LiveContextMenuHelper { // registers the context menu of the live screen

    public final LiveActivity activity; // copy of outer instance reference

    public LiveContextMenuHelper(LiveActivity activity) {
        this.activity = activity;
        // With the option off the menu button is never registered, so long-pressing it opens no
        // context menu.
        if (AppConfig.contextMenuEnabled) {
            activity.registerForContextMenu(activity.binding.menuButton); // the button on the screen
        } // if
    } // _constructor end

} // class end
