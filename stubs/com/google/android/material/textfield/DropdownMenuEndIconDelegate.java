// Stand-in for material's DropdownMenuEndIconDelegate: keeps a dropdown's end icon checked while its popup shows.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

public class DropdownMenuEndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    // Popup state last seen.
    public boolean dropdownPopupDirty;
    public ImageView endIcon;
    private boolean checked;

    // Sets the end icon's checked state (shown as activated).
    public void setEndIconChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            if (endIcon != null) {
                endIcon.setActivated(checked);
            }
        }
    }
}
