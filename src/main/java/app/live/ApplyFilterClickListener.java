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
        owner.filterNotSynked = owner.binding.notSyncedCheck.isChecked(); // capture not synked check
        owner.filterSynked = owner.binding.syncedCheck.isChecked();       // capture synked check
        if (owner.binding.usernameText.getText() == null) {   // see if username editable is empty
            owner.username = null;                           // clear filter value
        } else {                                             // editable is not empty
            // Concatenation turns the editable text into a plain string.
            owner.username = "" + owner.binding.usernameText.getText(); // capture filter value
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
        boolean photo = owner.binding.photoCheck.isChecked();             // photo filter
        boolean failed = owner.binding.failedCheck.isChecked();           // failed filter
        boolean offlineAuth = owner.binding.offlineAuthCheck.isChecked(); // offline auth
        boolean imagePresent = owner.binding.imagePresentCheck.isChecked(); // image present
        boolean location = owner.binding.locationCheck.isChecked();       // location filter
        boolean cameraError = owner.binding.cameraErrorCheck.isChecked(); // camera error
        TransListActivity activity = owner.activity;                      // activity showing the transaction list
        activity.filterFromDate = fromDate;
        activity.filterToDate = toDate;
        activity.filterNotSynked = filterNotSynked;
        activity.filterSynked = filterSynked;
        activity.filterUsername = username;
        activity.filterPhoto = photo;
        activity.filterFailed = failed;
        activity.filterOfflineAuth = offlineAuth;
        activity.filterImagePresent = imagePresent;
        activity.filterLocation = location;
        activity.filterCameraError = cameraError;
        // Runs only after all filter fields are assigned, so the refresh sees the complete new
        // filter.
        activity.refreshList(); // apply new filter to list
        owner.dialog.dismiss(); // hide dialog
    } // _onClick
} // class end
