package app.live;

import java.util.Date;

public final class FromDateSelectionCallback implements DatePickerHelper.DateSelectionCallback { // handle selection of from date
    public final TransListFilterDialog owner; // reference to outer instance
    public FromDateSelectionCallback(TransListFilterDialog owner) {
        this.owner = owner;
    } // _constructor end
    @Override
    public void onDateSelected(long timestamp) {
        // The timestamp carries the time of day at selection, not midnight, and is stored as it
        // is.
        Date newDate = new Date(timestamp);                        // selected date
        owner.fromDate = newDate;                                  // apply
        owner.binding.fromButton.setText(owner.dateFormat.format(newDate)); // display
    } // _onDateSelected end
} // class end
