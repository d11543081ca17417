// Stand-in for material's DropdownMenuEndIconDelegate: keeps a dropdown's end icon checked while its popup shows.
package a5;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

public class l_2 {
    public AutoCompleteTextView h;
    // Popup state last seen.
    public boolean m;
    public ImageView endIcon;
    private boolean checked;

    // Sets the end icon's checked state (shown as activated).
    public void t(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            if (endIcon != null) {
                endIcon.setActivated(checked);
            }
        }
    }
}
