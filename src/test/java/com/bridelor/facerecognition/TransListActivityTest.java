/*
 * Robolectric tests of the transaction list. setUp stores fourteen marks, and the tests read the
 * paged rows, follow the "more" row and the map link, delete everything, and drive the filter
 * dialog with its date picker. shown() links these steps: it waits until selectionText is
 * non-empty, which marks a finished fetch, then clears it so the next call waits for the next
 * fetch. AppConfig.showDeleteTrans is set by one test and reset in tearDown.
 */
package com.bridelor.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

import app.config.AppConfig;
import app.employee.DatabaseHelper;
import app.employee.Transaction;
import app.jaldador.AppState;

@RunWith(RobolectricTestRunner.class)
public class TransListActivityTest {

    /**
     * One day in milliseconds, 86,400,000, computed as a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void setUp() {
        TestApp.start();
        // Ids 1 and 14 are synced marks of U2, id 1 from yesterday; 2 to 13 today's unsynced of U1.
        add("U2", new Date(System.currentTimeMillis() - DAY), 50, true);
        // Hour 0 of today. Seconds and milliseconds keep their current values, and the minute set
        // below gives each U1 mark its own time.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        for (int i = 0; i < 12; i++) {
            today.set(Calendar.MINUTE, i);
            // Confidence is 60 + i, so the last U1 mark, id 13 at minute 11, gets 71, as the first
            // test checks.
            add("U1", today.getTime(), 60 + i, false);
        }
        // The second synced U2 mark, at the current time, becomes id 14.
        add("U2", new Date(), 90, true);
    }

    @After
    public void tearDown() {
        AppConfig.showDeleteTrans = false;
        TestApp.stop();
    }

    private static void add(String user, Date date, int conf, boolean synced) {
        // Every mark gets the location "32.5,34.25", which the map-link check expects back as
        // geo:32.500000,34.250000.
        AppState.databaseHelper.insertTransaction(new Transaction(0, user, "32.5,34.25", 0, 1,
                DatabaseHelper.timeFormat.format(date), conf, synced, null));
    }

    /** Waits for the list's TransFetchTask and the page it shows. */
    private static ViewGroup shown(TransListActivity activity) throws InterruptedException {
        TextView selection = (TextView) activity.binding.selectionText;
        TestApp.await(() -> selection.getText().length() > 0);
        // Clearing the text makes a later call wait for the next fetch instead of returning at
        // once on the old text.
        selection.setText("");
        return (ViewGroup) ((ViewGroup) activity.binding.recycler).getChildAt(0);
    }

    private static String cell(ViewGroup rows, int row, int column) {
        // Reads the text of the TextView at the given column position inside a row.
        return ((TextView) ((ViewGroup) rows.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void todaysUnsyncedMarksArePagedNewestFirst() throws Exception {
        AppConfig.showDeleteTrans = true;
        TransListActivity activity = Robolectric.setupActivity(TransListActivity.class);
        TextView selection = (TextView) activity.binding.selectionText;
        TestApp.await(() -> selection.getText().length() > 0);
        // The default view lists only today's unsynced marks: the twelve U1 ones, with ten on the
        // first page.
        assertEquals("Selected 10 From 12", selection.getText().toString());
        // The text is already set here, so shown returns at once and clears it.
        ViewGroup rows = shown(activity);
        assertEquals(12, activity.totalCount);
        // Header, ten marks and the "more" row.
        assertEquals(12, rows.getChildCount());
        // The list is newest first: row 1 is id 13, with confidence 71 in column 5, and row 10 is
        // id 4, the tenth from the top.
        assertEquals("13", cell(rows, 1, 0));
        assertEquals("U1", cell(rows, 1, 1));
        assertEquals("71", cell(rows, 1, 5));
        assertEquals("4", cell(rows, 10, 0));
        assertEquals("Mor data", cell(rows, 11, 1));
        rows.getChildAt(11).performClick();
        // This is read right after the click with no wait. The next page holds the header and ids
        // 3 and 2.
        ViewGroup next = (ViewGroup) ((ViewGroup) activity.binding.recycler).getChildAt(0);
        assertEquals(3, next.getChildCount());
        assertEquals("3", cell(next, 1, 0));

        ((ViewGroup) rows.getChildAt(1)).getChildAt(2).performClick();
        // Clicking column 2 starts an activity whose data is a geo URI built from the mark's
        // location, with six decimals.
        assertEquals("geo:32.500000,34.250000",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        activity.binding.deleteAllButton.performClick();
        // After delete-all, only the header row is left.
        assertEquals(1, shown(activity).getChildCount());
    }

    @Test
    public void filterDialogAppliesDatesUserSyncAndOrder() throws Exception {
        TransListActivity activity = Robolectric.setupActivity(TransListActivity.class);
        shown(activity);
        activity.binding.filterButton.performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Each sync box is clicked once. The result below holds both U2 marks, synced ones
        // included.
        filter.findViewById(R.id.synkedCheckBox).performClick();
        filter.findViewById(R.id.notSynkedCheckBox).performClick();
        ((EditText) filter.findViewById(R.id.usernameEdit)).setText("U2");
        filter.findViewById(R.id.ascIdRadioButton).performClick();

        filter.findViewById(R.id.fromButton).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Months are zero-based in both Calendar and DatePickerDialog, so the value is passed on
        // unchanged.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
                yesterday.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the picker's button posted to the main looper before OK is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        filter.findViewById(R.id.okButton).performClick();
        assertFalse(filter.isShowing());
        // OK starts a new fetch, and shown waits for it to finish.
        ViewGroup rows = shown(activity);
        assertEquals(3, rows.getChildCount());
        // Ascending id order puts yesterday's id 1 before id 14, and column 6 shows the synced
        // flag as true.
        assertEquals("1", cell(rows, 1, 0));
        assertEquals("14", cell(rows, 2, 0));
        assertEquals("true", cell(rows, 2, 6));
    }
}
