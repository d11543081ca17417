/*
 * Inflates activity_employee_edit and resolves every field through require: eight text inputs, two
 * checkboxes, a label and input for an extra value, an ImageList and the save button. Each lookup
 * throws with the missing id's name, so a constructed binding has no null field.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bridelor.facerecognition.R;
import com.bridelor.facerecognition.uihelper.ImageList;

import static viewbinding.EmployeesBinding.require;

public final class EmployeeEditBinding {
    public final View root;
    public final EditText idInput;
    public final EditText firstNameInput;
    public final EditText lastNameInput;
    public final EditText emailInput;
    public final EditText departmentInput;
    public final EditText groupsInput;
    public final EditText rolesInput;
    public final EditText passwordInput;
    public final CheckBox activeCheckBox;
    public final CheckBox extraCheckBox;
    public final View extraLabel;
    public final EditText extraInput;
    public final ImageList imageList;
    public final Button saveButton;

    private EmployeeEditBinding(View root) {
        this.root = root;
        idInput = (EditText) require(root, R.id.idInput);
        firstNameInput = (EditText) require(root, R.id.firstNameInput);
        lastNameInput = (EditText) require(root, R.id.lastNameInput);
        emailInput = (EditText) require(root, R.id.emailInput);
        departmentInput = (EditText) require(root, R.id.departmentInput);
        groupsInput = (EditText) require(root, R.id.groupsInput);
        rolesInput = (EditText) require(root, R.id.rolesInput);
        passwordInput = (EditText) require(root, R.id.passwordInput);
        activeCheckBox = (CheckBox) require(root, R.id.activeCheckBox);
        extraCheckBox = (CheckBox) require(root, R.id.extraCheckBox);
        // Kept as a plain View with no cast, so the layout may use any view class for this label.
        extraLabel = require(root, R.id.extraLabel);
        extraInput = (EditText) require(root, R.id.extraInput);
        // ImageList is a custom view; the layout must declare this class or a subclass, or the
        // cast throws ClassCastException.
        imageList = (ImageList) require(root, R.id.imageList);
        saveButton = (Button) require(root, R.id.saveButton);
    }

    public static EmployeeEditBinding inflate(LayoutInflater inflater) {
        // With no parent the inflater ignores the top view's layout_ attributes; the caller sets
        // the view as content itself.
        return new EmployeeEditBinding(inflater.inflate(R.layout.activity_employee_edit, null, false));
    }
}
