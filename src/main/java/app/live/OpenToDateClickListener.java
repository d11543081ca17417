package app.live;

import android.view.View;

import com.bridelor.facerecognition.TransListActivity;

import java.util.Date;

public final class OpenToDateClickListener implements View.OnClickListener { // open date dialog in to mode
    public final TransListFilterDialog owner; // reference to outer instance
    public OpenToDateClickListener(TransListFilterDialog owner) {
        this.owner = owner;
    } // _constructor end
    @Override
    public void onClick(View v) {
        // A new helper on each click, so the picker starts on the current to date, or today when
        // none is set, and its upper limit is today at click time.
        ToDateSelectionCallback callback = new ToDateSelectionCallback(owner); // apply selection to to date
        Date toDate = owner.toDate;                  // current to date
        TransListActivity activity = owner.activity; // owning activity
        new DatePickerHelper(activity, callback, toDate).dialog.show(); // open date dialog in to mode
    } // _onClick end
} // class end
