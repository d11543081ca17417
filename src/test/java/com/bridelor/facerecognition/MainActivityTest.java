/*
 * Checks that the launcher intent opens MainActivity, which shows four menu rows, and that each
 * row starts its own screen. Before each test DatabaseHelper.instance is cleared so the activity
 * builds a new database helper, and after the test that helper is closed and both static
 * references are cleared. Without that cleanup the next test would pick up a closed helper.
 */
package com.bridelor.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.employee.DatabaseHelper;
import app.employee.RecentRecords;
import app.jaldador.AppState;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // A helper left over from an earlier test would keep its records and open state.
        DatabaseHelper.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest's launcher entry, so the assert proves
        // MainActivity is the app's entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @After
    public void closeDatabase() {
        // Closing and then nulling both references makes the next test's setup open its own
        // database.
        DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
        AppState.databaseHelper = null;
    }

    private ViewGroup rows() {
        // The rows are the children of the list's first child.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.chooserList)).getChildAt(0);
    }

    private String text(int row, int id) {
        return ((TextView) rows().getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsFourRowsWithTheLogCount() {
        assertEquals(4, rows().getChildCount());
        assertEquals("Run live recognition", text(0, R.id.line1Text));
        assertEquals("Edit settings", text(3, R.id.line1Text));
        // A clean start logs one debug record: the locations and device info were loaded.
        assertEquals(1, AppState.logger.records.size());
        RecentRecords.Record record = (RecentRecords.Record) AppState.logger.records.get(0);
        assertEquals(1, record.kind);
        assertEquals("fillLocationsAndDeviceInfo", record.secondary);
        // Row 2 is the log row, and its note shows the logger's record count in parentheses, here
        // "(1)" for the single debug record, while row 0 has an empty note.
        assertEquals("(1)", text(2, R.id.noteText));
        assertEquals("", text(0, R.id.noteText));
        assertNotNull(AppState.iconCamera);
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        Class<?>[] screens = {LiveActivity.class, EmployeesActivity.class, LogActivity.class, SettingsActivity.class};
        // Row order matches the screens array, and getNextStartedActivity removes each intent as
        // it is read, so each pass checks only that row's click.
        for (int row = 0; row < screens.length; row++) {
            rows().getChildAt(row).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[row].getName(), started.getComponent().getClassName());
        }
    }
}
