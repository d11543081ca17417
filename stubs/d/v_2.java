// Stand-in for appcompat's WindowDecorActionBar: the screen's action bar, over the platform one.
package d;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class v_2 {

    /** The bar's container: sets its background. */
    public final Container d;
    /** The bar's decor: sets its title. */
    public final Decor e;

    private final ActionBar bar;

    public v_2(ActionBar bar) {
        this.bar = bar;
        this.d = new Container();
        this.e = new Decor();
    }

    /** Hides the action bar. */
    public void a() {
        bar.hide();
    }

    public final class Container {
        public void setPrimaryBackground(Drawable background) {
            bar.setBackgroundDrawable(background);
        }
    }

    public final class Decor {
        public void setTitle(CharSequence title) {
            bar.setTitle(title);
        }
    }
}
