package base;

import android.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own screens: the shared activity base plus the action bar helper that the
 * screens use to hide the title bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The window's action bar; null when the theme has none.
     */
    public ActionBar getActionBarHelper() {
        return getActionBar();
    }
}
