/*
 * Holds already-found views of the admin login dialog as final public fields; it inflates and
 * checks nothing, so any null or wrongly typed view comes from the code that passes them in.
 */
package viewbinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of dialog_admin_login. AdminLoginDialog looks them up and builds this holder itself.
 */
public final class AdminLoginBinding {
    public final ConstraintLayout root;
    public final Button cancelButton;
    public final Button faceButton;
    public final LinearLayout headerLayout;
    public final Button okButton;
    public final EditText passwordText;
    public final TextView titleText;
    public final EditText userNameText;

    /**
     * Several parameters share a type (three Buttons, two EditTexts), so swapped arguments still
     * compile and only show as wrong behaviour at run time.
     */
    public AdminLoginBinding(ConstraintLayout root, Button cancelButton, Button faceButton, LinearLayout headerLayout, Button okButton, EditText passwordText, TextView titleText, EditText userNameText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.faceButton = faceButton;
        this.headerLayout = headerLayout;
        this.okButton = okButton;
        this.passwordText = passwordText;
        this.titleText = titleText;
        this.userNameText = userNameText;
    }
}
