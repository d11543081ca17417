package app.live;

import android.app.DatePickerDialog;
import android.view.Window;
import android.widget.DatePicker;

import com.bridelor.facerecognition.TransListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds a date picker for a transaction filter date and reports the chosen day through the
 * callback; today is the latest day that can be picked.
 */
public final class DatePickerHelper implements DatePickerDialog.OnDateSetListener { // date selection helper class
    public interface DateSelectionCallback { // called when a date is selected
        void onDateSelected(long timestamp); // receives the selected date as UNIX timestamp in milliseconds
    } // interface end
    public final DateSelectionCallback callback; // reference to callback implementation that is executed when date is selected
    public final DatePickerDialog dialog;        // holds dialog object

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy"); // a date formatter

    public DatePickerHelper(TransListActivity context, DateSelectionCallback callback, Date defaultValue) {

        this.callback = callback;

        // Initialize with current date as default
        Calendar calendar = Calendar.getInstance(); // date object
        // A null default opens the picker on today.
        if (defaultValue != null) { // see if explicit date was passed
            calendar.setTimeInMillis(defaultValue.getTime()); // set explicit date
        } // if

        // Calendar and DatePickerDialog both count months from zero, so the month passes through
        // unchanged.
        dialog = new DatePickerDialog( // create date picker dialog
                context, this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Window features have to be requested before the dialog is first shown, which is why this
        // runs in the constructor.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // hide default frame title
        dialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); // disable date picker keyboard
        dialog.setTitle(""); // clear frame title

        // The limit is taken when the helper is built, so a picker left open past midnight still
        // stops at the earlier day.
        dialog.getDatePicker().setMaxDate(new Date().getTime()); // prevent future dates

        dialog.setTitle(""); // clear frame title

    } // _constructor end

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
        // Only the date fields are replaced, so the reported timestamp keeps the current time of
        // day rather than midnight.
        Calendar calendar = Calendar.getInstance(); // date object
        calendar.set(Calendar.YEAR, year);          // set year from date picker
        calendar.set(Calendar.MONTH, month);        // set month from date picker
        calendar.set(Calendar.DATE, day);           // set day from date picker
        if (callback != null) { // see if a callback is available
            dateFormat.format(calendar.getTimeInMillis()); // format date, result is not used
            callback.onDateSelected(calendar.getTimeInMillis()); // _execute callback
        } // if
        // The dialog closes whether or not a callback was given.
        dialog.dismiss(); // done
    } // _onDateSet end

} // class end
