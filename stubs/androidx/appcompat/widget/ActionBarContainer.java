// Stand-in for androidx.appcompat.widget.ActionBarContainer: sets the background of the platform action bar.
package androidx.appcompat.widget;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class ActionBarContainer {

    private final ActionBar bar;

    public ActionBarContainer(ActionBar bar) {
        this.bar = bar;
    }

    public void setPrimaryBackground(Drawable background) {
        bar.setBackgroundDrawable(background);
    }
}
