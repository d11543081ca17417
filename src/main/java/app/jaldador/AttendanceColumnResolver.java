/*
 * Supplies the text and image for each column of one attendance Transaction, read from the
 * inherited item field. Any failure is logged with the column index and replaced by an empty
 * string or a null bitmap, so one bad record does not stop the list from drawing.
 */
package app.jaldador;

import android.graphics.Bitmap;

import app.employee.AppUtils;
import app.employee.DatabaseHelper;
import app.employee.Transaction;
import app.ui.ColumnDataResolver;

import java.util.Date;

public final class AttendanceColumnResolver extends ColumnDataResolver {

    public AttendanceColumnResolver() {
        super(0);
    }

    @Override
    public Bitmap getBitmap(int colIndex) {
        // The same photo is decoded whatever colIndex is asked for; null is returned if decoding
        // fails.
        Bitmap bitmap = null;
        try {
            bitmap = AppUtils.decodeBitmap(((Transaction) item).photo);
        }
        catch(Exception e) {
            AppState.logError("TransListActivity.ColumnDataResolve.getBitmap("+colIndex+")", e);
        }
        return bitmap;
    }

    @Override
    public String getString(int colIndex) {
        String text = "";
        try {
            // Indexes outside 0 to 6 match no case and return the empty string.
            switch(colIndex) {
                case 0:
                    text = ""+((Transaction) item).id;
                    break;
                case 1:
                    text = ((Transaction) item).userId;
                    break;
                case 2:
                    text = ((Transaction) item).location;
                    break;
                case 3:
                    text = ""+((Transaction) item).trials;
                    break;
                case 4:
                    String timeStr = ((Transaction) item).date;
                    // The stored date string is parsed with the database time format and printed
                    // again in ISO form; a parse failure leaves the text empty.
                    Date date = DatabaseHelper.timeFormat.parse(timeStr);
                    text = AppUtils.isoDateTimeFormat.format(date);
                    break;
                case 5:
                    text = ""+((Transaction) item).confidence;
                    break;
                case 6:
                    text = ""+((Transaction) item).synchronized_;
            }
        }
        catch(Exception e) {
            AppState.logError("TransListActivity.ColumnDataResolve.getString("+colIndex+")", e);
        }
        return text;
    }
}
