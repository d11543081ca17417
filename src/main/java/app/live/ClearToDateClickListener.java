package app.live;

import android.view.View;

public final class ClearToDateClickListener implements View.OnClickListener { // clear filter to date
    public final TransListFilterDialog owner; // reference to outer instance
    public ClearToDateClickListener(TransListFilterDialog owner) {
        this.owner = owner;
    } // _constructor end
    @Override
    public void onClick(View v) {
        // The apply button copies this null as an unset to date, and the text goes back to the
        // placeholder.
        owner.toDate = null;                              // reset
        owner.binding.toButton.setText("Select Date");  // reset
    } // _onClick end
} // class end
