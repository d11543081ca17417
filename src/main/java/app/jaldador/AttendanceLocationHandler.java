/*
 * Responds to actions on rows of the attendance list shown by TransListActivity. It holds the
 * activity and uses it as the context for map intents and dialogs. On a paging tap it changes the
 * activity's pageOffset before asking the activity to reload.
 */
package app.jaldador;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.bridelor.facerecognition.TransListActivity;

import app.employee.AppUtils;
import app.employee.Transaction;
import app.ui.ResultHandler;

import java.util.Locale;

/**
 * openLocation opens the map; a tap on the "more" row (id 0) shows the next page; the other
 * callbacks report errors or only cast the record.
 */
public final class AttendanceLocationHandler implements ResultHandler {
    public final TransListActivity activity;

    public AttendanceLocationHandler(TransListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRowClicked(Object data) {
        Transaction trans = (Transaction) data;
        if (trans.id == 0) {
            // Each tap adds 10 to the offset before the list is rebuilt.
            activity.pageOffset += 10;
            TransListActivity.refreshList(activity);
        }
    }

    @Override
    public void openLocation(Object data) {
        Transaction trans = (Transaction) data;
        Context context = activity;
        try {
            // Failures are raised as exceptions so the one catch block below shows their message
            // in a dialog.
            if(trans == null)
                throw new Exception("Attendance record is empty!");

            Pair<Float, Float> pair = AppUtils.getLocationCoords(trans);
            if(pair == null)
                throw new Exception("Error extracting location from attendance!");

            float lat = pair.first, lng = pair.second;

            // Locale.ENGLISH keeps a dot as the decimal separator on any device; for example 12.5
            // and -3.25 become geo:12.500000,-3.250000.
            String uri = String.format(Locale.ENGLISH, "geo:%f,%f", lat, lng);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

            // If no app can handle the geo URI, the exception thrown here is shown in the same
            // dialog.
            context.startActivity(mapIntent);
        }
        catch(Exception e) {
            AppUtils.showMessageDialog(context, "Error", e.getMessage());
        }
    }

    @Override
    public void onError(String op, Exception e) {
        AppState.logError(op, e);
        AppState.showException(activity, e);
    }

    @Override
    public void onDeleteClicked(Object data) {
        Transaction trans = (Transaction) data;
    }
}
