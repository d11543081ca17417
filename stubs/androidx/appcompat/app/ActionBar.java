// Stand-in for androidx.appcompat.app.ActionBar: the screen's action bar as AppCompatActivity hands it out.
package androidx.appcompat.app;

public abstract class ActionBar {

    /** Hides the action bar. */
    public abstract void hide();
}
