// Stand-in for material's PasswordToggleEndIconDelegate: the password field and its visibility toggle icon.
package a5;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

public class t_2 {
    public EditText f;
    public ImageView endIcon;

    // Refreshes the toggle icon: checked (activated) while the password is shown.
    public void q() {
        if (endIcon != null && f != null) {
            endIcon.setActivated(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
