// Stand-in for androidx.appcompat.app.WindowDecorActionBar: the screen's action bar, over the platform one.
package androidx.appcompat.app;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.DecorToolbar;

public class WindowDecorActionBar extends ActionBar {

    /** The bar's container: sets its background. */
    public final ActionBarContainer mContainer;
    /** The bar's decor: sets its title. */
    public final DecorToolbar mDecorToolbar;

    private final android.app.ActionBar bar;

    public WindowDecorActionBar(android.app.ActionBar bar) {
        this.bar = bar;
        this.mContainer = new ActionBarContainer(bar);
        this.mDecorToolbar = new DecorToolbar(bar);
    }

    @Override
    public void hide() {
        bar.hide();
    }
}
