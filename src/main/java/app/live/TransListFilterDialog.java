/*
 * Builds a filter dialog for the transaction list from a layout, seeding its controls with the
 * dates, sync flags and username passed in. The constructor looks up every required child view in
 * a fixed order and fails with a NullPointerException naming the first one that is absent;
 * otherwise it wraps the views in a DialogTransListFilterBinding. It then creates the Dialog, sets
 * the binding root as its content, and attaches six click listeners, each given this instance. The
 * dialog is built but nothing in the constructor calls show().
 */
package app.live;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridelor.facerecognition.R;
import com.bridelor.facerecognition.TransListActivity;

import androidx.viewbinding.ViewBindings;
import viewbinding.DialogTransListFilterBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TransListFilterDialog {
    /**
     * Null until every lookup succeeds; if a view is missing, construction throws before this is
     * set.
     */
    public Dialog dialog;
    /**
     * Holds only the buttons, radio buttons, check boxes and edit field passed to it, not the
     * label text views or the header layout.
     */
    public DialogTransListFilterBinding binding;
    /**
     * Initial sync filter flags from the caller; each seeds one of the two check boxes.
     */
    public boolean filterNotSynked;
    public boolean filterSynked;
    public final FilterCallback listener;
    /**
     * Either date may be null, in which case its button keeps the text the layout gave it.
     */
    public Date fromDate;
    public Date toDate;
    /**
     * Initialised before the constructor body runs, so it is ready when the button text is set;
     * the pattern gives a two-digit day and month and a four-digit year separated by slashes, with
     * no time fields.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    public String username;
    /**
     * The activity supplies both the layout inflater and the dialog's context.
     */
    public final TransListActivity activity;

    /**
     * What the activity is told when the dialog is confirmed or cancelled.
     */
    public interface FilterCallback {
        /**
         * The two booleans share a type, so implementers must read them by position, exactly as
         * declared.
         */
        void onOK(Date fromDate, Date toDate, boolean confirmed, boolean synced, String location);

        void onCancel();
    }

    /**
     * The two boolean parameters share a type, so callers must pass the not-synced flag before the
     * synced flag.
     */
    public TransListFilterDialog(TransListActivity transListActivity, FilterCallback callback, Date fromDate, Date toDate, boolean filterNotSynked, boolean filterSynked, String username) {
        this.activity = transListActivity;
        this.listener = callback;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.filterNotSynked = filterNotSynked;
        this.filterSynked = filterSynked;
        this.username = username;
        // Inflated with a null parent and attachToRoot false, so the view is not attached anywhere
        // until setContentView places it in the dialog.
        View view = transListActivity.getLayoutInflater().inflate(R.layout.dialog_trans_list_filter, null, false);
        // id always holds the view currently being looked up, so the exception at the end names the
        // first view that was not found.
        int id = R.id.ascDateRadioButton;
        // findChildViewById searches the inflated tree and returns null when no view has the id,
        // and that null is what ends the chain of lookups.
        RadioButton ascDateRadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.ascDateRadioButton);
        if (ascDateRadioButton != null) {
            id = R.id.ascIdRadioButton;
            RadioButton ascIdRadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.ascIdRadioButton);
            if (ascIdRadioButton != null) {
                id = R.id.ascTrialRadioButton;
                RadioButton ascTrialRadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.ascTrialRadioButton);
                if (ascTrialRadioButton != null) {
                    id = R.id.cancelButton;
                    Button cancelButton = (Button) ViewBindings.findChildViewById(view, R.id.cancelButton);
                    if (cancelButton != null) {
                        id = R.id.clearToButton;
                        Button clearToButton = (Button) ViewBindings.findChildViewById(view, R.id.clearToButton);
                        if (clearToButton != null) {
                            id = R.id.descDateRadioButton;
                            RadioButton descDateRadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.descDateRadioButton);
                            if (descDateRadioButton != null) {
                                id = R.id.descIdRadioButton;
                                RadioButton descIdRadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.descIdRadioButton);
                                if (descIdRadioButton != null) {
                                    id = R.id.descTrialRadioButton;
                                    RadioButton descTrialRadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.descTrialRadioButton);
                                    if (descTrialRadioButton != null) {
                                        // The header layout and the label text views looked up
                                        // from here on are never passed to the binding, yet each
                                        // is still required: if any one is missing, the
                                        // constructor throws.
                                        id = R.id.dialogHeaderLayout;
                                        LinearLayout dialogHeaderLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dialogHeaderLayout);
                                        if (dialogHeaderLayout != null) {
                                            id = R.id.fromButton;
                                            Button fromButton = (Button) ViewBindings.findChildViewById(view, R.id.fromButton);
                                            if (fromButton != null) {
                                                id = R.id.fromClearButton;
                                                Button fromClearButton = (Button) ViewBindings.findChildViewById(view, R.id.fromClearButton);
                                                if (fromClearButton != null) {
                                                    id = R.id.lblFromTextView;
                                                    TextView lblFromTextView = (TextView) ViewBindings.findChildViewById(view, R.id.lblFromTextView);
                                                    if (lblFromTextView != null) {
                                                        id = R.id.lblNotSynkedTextView;
                                                        TextView lblNotSynkedTextView = (TextView) ViewBindings.findChildViewById(view, R.id.lblNotSynkedTextView);
                                                        if (lblNotSynkedTextView != null) {
                                                            id = R.id.lblOrderByDateAscTextView;
                                                            TextView lblOrderByDateAscTextView = (TextView) ViewBindings.findChildViewById(view, R.id.lblOrderByDateAscTextView);
                                                            if (lblOrderByDateAscTextView != null) {
                                                                id = R.id.lblSynkedTextView;
                                                                TextView lblSynkedTextView = (TextView) ViewBindings.findChildViewById(view, R.id.lblSynkedTextView);
                                                                if (lblSynkedTextView != null) {
                                                                    id = R.id.lblToTextView;
                                                                    TextView lblToTextView = (TextView) ViewBindings.findChildViewById(view, R.id.lblToTextView);
                                                                    if (lblToTextView != null) {
                                                                        id = R.id.lblUserIdTextView;
                                                                        TextView lblUserIdTextView = (TextView) ViewBindings.findChildViewById(view, R.id.lblUserIdTextView);
                                                                        if (lblUserIdTextView != null) {
                                                                            // The two check boxes and the username field follow;
                                                                            // all three go into the binding and are seeded
                                                                            // below.
                                                                            id = R.id.notSynkedCheckBox;
                                                                            CheckBox notSynkedCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.notSynkedCheckBox);
                                                                            if (notSynkedCheckBox != null) {
                                                                                id = R.id.okButton;
                                                                                Button okButton = (Button) ViewBindings.findChildViewById(view, R.id.okButton);
                                                                                if (okButton != null) {
                                                                                    id = R.id.synkedCheckBox;
                                                                                    CheckBox synkedCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.synkedCheckBox);
                                                                                    if (synkedCheckBox != null) {
                                                                                        id = R.id.toButton;
                                                                                        Button toButton = (Button) ViewBindings.findChildViewById(view, R.id.toButton);
                                                                                        if (toButton != null) {
                                                                                            id = R.id.usernameEdit;
                                                                                            EditText usernameEdit = (EditText) ViewBindings.findChildViewById(view, R.id.usernameEdit);
                                                                                            if (usernameEdit != null) {
                                                                                                // Arguments must follow the binding constructor's
                                                                                                // order; casting the root assumes the layout's top
                                                                                                // view is a ConstraintLayout, and any other type
                                                                                                // fails with ClassCastException.
                                                                                                this.binding = new DialogTransListFilterBinding((ConstraintLayout) view, ascDateRadioButton, ascIdRadioButton, ascTrialRadioButton, cancelButton, clearToButton, descDateRadioButton, descIdRadioButton, descTrialRadioButton, fromButton, fromClearButton, notSynkedCheckBox, okButton, synkedCheckBox, toButton, usernameEdit);
                                                                                                // The dialog is created only after all lookups
                                                                                                // succeed, so a failed lookup leaves both the dialog
                                                                                                // and the binding null.
                                                                                                Dialog dialog = new Dialog(transListActivity);
                                                                                                this.dialog = dialog;
                                                                                                dialog.setContentView(this.binding.root);
                                                                                                this.binding.notSynkedCheckBox.setChecked(this.filterSynked);
                                                                                                this.binding.synkedCheckBox.setChecked(this.filterNotSynked);
                                                                                                // A null username leaves the edit field empty, since
                                                                                                // TextView treats null text as an empty string.
                                                                                                this.binding.usernameEdit.setText(this.username);
                                                                                                // A date is formatted only when present; a value
                                                                                                // with a time of day still prints only day, month
                                                                                                // and year, because the pattern has no time fields.
                                                                                                Date from = this.fromDate;
                                                                                                if (from != null) {
                                                                                                    this.binding.fromButton.setText(this.dateFormat.format(from));
                                                                                                }
                                                                                                Date to = this.toDate;
                                                                                                if (to != null) {
                                                                                                    this.binding.toButton.setText(this.dateFormat.format(to));
                                                                                                }
                                                                                                // Each listener gets this whole instance rather than
                                                                                                // single views; cancel, OK, both date buttons and
                                                                                                // both clear buttons each get their own listener
                                                                                                // class.
                                                                                                this.binding.cancelButton.setOnClickListener(new DismissClickListener(this));
                                                                                                this.binding.okButton.setOnClickListener(new ApplyFilterClickListener(this));
                                                                                                this.binding.fromButton.setOnClickListener(new OpenFromDateClickListener(this));
                                                                                                this.binding.fromClearButton.setOnClickListener(new ClearFromDateClickListener(this));
                                                                                                this.binding.toButton.setOnClickListener(new OpenToDateClickListener(this));
                                                                                                this.binding.clearToButton.setOnClickListener(new ClearToDateClickListener(this));
                                                                                                // Returning here skips the throw below, which is
                                                                                                // reached only when some lookup returned null.
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns "package:type/name". For example, a missing OK button would be
        // reported as "com.bridelor.facerecognition:id/okButton".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
