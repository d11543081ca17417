package app.live;

import android.view.View;

import app.employee.AppUtils;

import com.bridelor.facerecognition.TransListActivity;

import java.util.Date;

/**
 * Copies every filter value from the dialog to the activity, refreshes the list once, then closes
 * the dialog.
 */
public final class ApplyFilterClickListener implements View.OnClickListener { // event listener class for apply button
    public final TransListFilterDialog owner; // reference to outer instance
    public ApplyFilterClickListener(TransListFilterDialog owner) {
        this.owner = owner;
    } // _constructor end
    @Override
    public void onClick(View v) { // apply filter and close dialog
        owner.filterNotSynked = owner.binding.notSynkedCheckBox.isChecked(); // capture not synked check
        owner.filterSynked = owner.binding.synkedCheckBox.isChecked();       // capture synked check
        if (owner.binding.usernameEdit.getText() == null) {   // see if username editable is empty
            owner.username = null;                           // clear filter value
        } else {                                             // editable is not empty
            // Concatenation turns the editable text into a plain string.
            owner.username = "" + owner.binding.usernameEdit.getText(); // capture filter value
        } // if
        // Empty or blank input becomes null, so the activity sees one value meaning no username
        // filter.
        if (AppUtils.isBlank(owner.username)) {                     // check if filter is blank
            owner.username = null;                                  // always set blanks to null for consistency
        } // if
        // Dates come from the owner fields set by the date callbacks, not from the date text
        // views.
        Date fromDate = owner.fromDate;                                   // from date filter
        Date toDate = owner.toDate;                                       // to date filter
        boolean filterNotSynked = owner.filterNotSynked;                  // not synked filter
        boolean filterSynked = owner.filterSynked;                        // synked filter
        String username = owner.username;                                 // username filter
        boolean photo = owner.binding.descDateRadioButton.isChecked();    // order by date descending
        boolean failed = owner.binding.ascTrialRadioButton.isChecked();    // order by failed# ascending
        boolean offlineAuth = owner.binding.descTrialRadioButton.isChecked(); // order by failed# descending
        boolean imagePresent = owner.binding.ascDateRadioButton.isChecked(); // order by date ascending
        boolean location = owner.binding.ascIdRadioButton.isChecked();       // order by id ascending
        boolean cameraError = owner.binding.descIdRadioButton.isChecked(); // order by id descending
        TransListActivity activity = owner.activity;                      // activity showing the transaction list
        activity.fromDate = fromDate;
        activity.toDate = toDate;
        activity.filterNotSynced = filterNotSynked; // the activity's filterNotSynced asks for the unsynced rows
        activity.filterSynced = filterSynked; // and filterSynced for the synced ones
        activity.filterUserId = username;
        activity.orderDateDesc = photo;
        activity.orderTrialsAsc = failed;
        activity.orderTrialsDesc = offlineAuth;
        activity.orderDateAsc = imagePresent;
        activity.orderIdAsc = location;
        activity.orderIdDesc = cameraError;
        // Runs only after all filter fields are assigned, so the reload sees the complete new
        // filter; it counts the rows again and shows the first page.
        activity.loadData(); // apply new filter to list
        owner.dialog.dismiss(); // hide dialog
    } // _onClick
} // class end
