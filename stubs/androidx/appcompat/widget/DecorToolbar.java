// Stand-in for androidx.appcompat.widget.DecorToolbar: sets the title of the platform action bar.
package androidx.appcompat.widget;

import android.app.ActionBar;

public class DecorToolbar {

    private final ActionBar bar;

    public DecorToolbar(ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
