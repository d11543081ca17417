// Stand-in for material's PasswordToggleEndIconDelegate: the password field and its visibility toggle icon.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

public class PasswordToggleEndIconDelegate {
    public EditText editText;
    public ImageView endIcon;

    // Refreshes the toggle icon: checked (activated) while the password is shown.
    public void refreshIconState() {
        if (endIcon != null && editText != null) {
            endIcon.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
