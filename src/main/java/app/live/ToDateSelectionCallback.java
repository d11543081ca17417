package app.live;

import java.util.Date;

public final class ToDateSelectionCallback implements DatePickerHelper.DateSelectionCallback { // handle selection of to date
    public final TransListFilterDialog owner; // reference to outer instance
    public ToDateSelectionCallback(TransListFilterDialog owner) {
        this.owner = owner;
    } // _constructor end
    @Override
    public void onDateSelected(long timestamp) {
        // The timestamp carries the time of day at selection, not the end of the day, and is
        // stored as it is.
        Date newDate = new Date(timestamp);                       // selected date
        owner.toDate = newDate;                                   // apply
        owner.binding.toButton.setText(owner.dateFormat.format(newDate)); // display
    } // _onDateSelected end
} // class end
