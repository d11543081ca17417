package app.live;

import android.view.View;

import com.bridelor.facerecognition.TransListActivity;

import java.util.Date;

public final class OpenFromDateClickListener implements View.OnClickListener { // open date dialog in from mode
    public final TransListFilterDialog owner; // reference to outer instance
    public OpenFromDateClickListener(TransListFilterDialog owner) {
        this.owner = owner;
    } // _constructor end
    @Override
    public void onClick(View v) {
        // A new helper on each click, so the picker starts on the current from date, or today when
        // none is set, and its upper limit is today at click time.
        FromDateSelectionCallback callback = new FromDateSelectionCallback(owner); // apply selection to from date
        Date fromDate = owner.fromDate;              // current from date
        TransListActivity activity = owner.activity; // owning activity
        new DatePickerHelper(activity, callback, fromDate).dialog.show(); // open date dialog in from mode
    } // _onClick end
} // class end
