/*
 * Holds the filter dialog's views as final public fields, passed in already found; no lookup or
 * null check happens here. The views are ascending and descending radio pairs for date, id and
 * trial, two sync checkboxes, range buttons with their clear buttons, a user name field and OK and
 * Cancel.
 */
package viewbinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_trans_list_filter. TransListFilterDialog looks them up itself and passes them in.
 */
public final class DialogTransListFilterBinding {
    public final ConstraintLayout root;
    /**
     * Only the names pair each asc radio button with its desc partner; this class links no buttons
     * into a group.
     */
    public final RadioButton ascDateRadioButton;
    public final RadioButton ascIdRadioButton;
    public final RadioButton ascTrialRadioButton;
    public final Button cancelButton;
    public final Button clearToButton;
    public final RadioButton descDateRadioButton;
    public final RadioButton descIdRadioButton;
    public final RadioButton descTrialRadioButton;
    public final Button fromButton;
    public final Button fromClearButton;
    public final CheckBox notSynkedCheckBox;
    public final Button okButton;
    public final CheckBox synkedCheckBox;
    public final Button toButton;
    public final EditText usernameEdit;

    /**
     * After root the parameters run alphabetically by name, not by screen position; with six
     * Buttons and six RadioButtons among them a swap still compiles, so keep the call's order
     * matched to this list.
     */
    public DialogTransListFilterBinding(ConstraintLayout root, RadioButton ascDateRadioButton,
            RadioButton ascIdRadioButton, RadioButton ascTrialRadioButton, Button cancelButton,
            Button clearToButton, RadioButton descDateRadioButton, RadioButton descIdRadioButton,
            RadioButton descTrialRadioButton, Button fromButton, Button fromClearButton,
            CheckBox notSynkedCheckBox, Button okButton, CheckBox synkedCheckBox, Button toButton,
            EditText usernameEdit) {
        this.root = root;
        this.ascDateRadioButton = ascDateRadioButton;
        this.ascIdRadioButton = ascIdRadioButton;
        this.ascTrialRadioButton = ascTrialRadioButton;
        this.cancelButton = cancelButton;
        this.clearToButton = clearToButton;
        this.descDateRadioButton = descDateRadioButton;
        this.descIdRadioButton = descIdRadioButton;
        this.descTrialRadioButton = descTrialRadioButton;
        this.fromButton = fromButton;
        this.fromClearButton = fromClearButton;
        this.notSynkedCheckBox = notSynkedCheckBox;
        this.okButton = okButton;
        this.synkedCheckBox = synkedCheckBox;
        this.toButton = toButton;
        this.usernameEdit = usernameEdit;
    }
}
