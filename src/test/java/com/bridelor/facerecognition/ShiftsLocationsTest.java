/*
 * Robolectric tests of the shifts and locations screens. Each test writes rows straight into the
 * SQLite tables through AppState.databaseHelper, opens the activity and reads the recycler's rows
 * back as text, then presses delete-all. setUp gives each test a new DatabaseHelper through
 * TestApp.start. tearDown puts back the static AppConfig and AppState flags the tests change,
 * because those statics outlive the per-test application.
 */
package com.bridelor.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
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

import app.config.AppConfig;
import app.jaldador.AppState;

@RunWith(RobolectricTestRunner.class)
public class ShiftsLocationsTest {

    @Before
    public void setUp() {
        TestApp.start();
    }

    @After
    public void tearDown() {
        AppConfig.showDeleteShifts = false;
        AppConfig.showDeleteAllButton = false;
        AppState.isLoading = false;
        TestApp.stop();
    }

    /**
     * Takes the recycler's first child as the container of the row views. Row 0 is the header, and
     * the assertions below rely on that.
     */
    static ViewGroup rows(View recycler) {
        return (ViewGroup) ((ViewGroup) recycler).getChildAt(0);
    }

    /**
     * Reads the text of the TextView with the given id inside the given row. If that row has no
     * such view, findViewById gives null and getText throws.
     */
    static String cell(ViewGroup rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void shiftsAreListedByUserAndDeleted() {
        SQLiteDatabase db = AppState.databaseHelper.getWritableDatabase();
        // Adds one shift for each of two users. With no filter, both appear under the header,
        // which gives the count of 3 below.
        db.execSQL("INSERT INTO Shifts VALUES (7, 'U1', 'Morning', '20240102080000', '20240102160000', 'S7')");
        db.execSQL("INSERT INTO Shifts VALUES (8, 'U2', 'Night', '20240102200000', '20240103040000', 'S8')");
        AppConfig.showDeleteShifts = true;
        ShiftsActivity activity = Robolectric.setupActivity(ShiftsActivity.class);
        View list = (View) activity.binding.shiftsRecyclerView;
        ((View) activity.binding.refreshButton).performClick();
        // Rows are read again after each click instead of reusing the earlier container.
        ViewGroup rows = rows(list);
        assertEquals(3, rows.getChildCount());
        // The header names the column its rows fill.
        assertEquals("User Id", cell(rows, 0, R.id.userIdShiftTextView));
        assertEquals("Name", cell(rows, 0, R.id.nameShiftTextView));
        assertEquals("U1", cell(rows, 1, R.id.userIdShiftTextView));
        assertEquals("Morning", cell(rows, 1, R.id.nameShiftTextView));

        ((EditText) activity.binding.userIdEdit).setText("U2");
        ((View) activity.binding.refreshButton).performClick();
        rows = rows(list);
        assertEquals(2, rows.getChildCount());
        // With the filter set to U2, only the header and shift 8 remain, so row 1 holds id 8.
        assertEquals("8", cell(rows, 1, R.id.idShiftTextView));

        ((View) activity.binding.deleteAllButton).performClick();
        ((EditText) activity.binding.userIdEdit).setText("");
        ((View) activity.binding.refreshButton).performClick();
        // Only the header is left even after the filter is cleared, so delete-all removed U1's
        // shift as well as the filtered U2 one.
        assertEquals(1, rows(list).getChildCount());
    }

    @Test
    public void locationsAreListedAndDeleted() {
        // The assertions show the fourth inserted value displayed as longitude and the fifth as
        // latitude.
        AppState.databaseHelper.getWritableDatabase().execSQL(
                "INSERT INTO Location VALUES (3, 'Gate', 'Main St', 34.7818, 32.0853, 150.9, 'UTC')");
        AppConfig.showDeleteAllButton = true;
        LocationsActivity activity = Robolectric.setupActivity(LocationsActivity.class);
        // No refresh click here: the list is already filled once the activity is set up.
        ViewGroup rows = rows(activity.binding.locationsRecycler);
        assertEquals(2, rows.getChildCount());
        assertEquals("Latitude", cell(rows, 0, R.id.latitudeLocationTextView));
        // Coordinates are shown with six decimals, so 32.0853 becomes 32.085300.
        assertEquals("32.085300", cell(rows, 1, R.id.latitudeLocationTextView));
        assertEquals("34.781800", cell(rows, 1, R.id.longitudeLocationTextView));
        // A radius of 150.9 shows as 150, so it is cut to an integer rather than rounded to 151.
        assertEquals("150", cell(rows, 1, R.id.radiusLocationTextView));

        activity.binding.deleteAllButton.performClick();
        assertEquals(1, rows(activity.binding.locationsRecycler).getChildCount());
        assertTrue(AppState.databaseHelper.getLocations().isEmpty());
        // Delete-all also leaves AppState.isLoading true, and tearDown sets it back to false.
        assertTrue(AppState.isLoading);
    }
}
