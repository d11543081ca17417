package app.live;

import android.view.View;

public final class ClearFromDateClickListener implements View.OnClickListener { // clear filter from date
    public final TransListFilterDialog owner; // reference to outer instance
    public ClearFromDateClickListener(TransListFilterDialog owner) {
        this.owner = owner;
    } // _constructor end
    @Override
    public void onClick(View v) {
        // The apply button copies this null as an unset from date, and the text goes back to the
        // placeholder.
        owner.fromDate = null;                              // reset
        owner.binding.fromButton.setText("Select Date");  // reset
    } // _onClick end
} // class end
