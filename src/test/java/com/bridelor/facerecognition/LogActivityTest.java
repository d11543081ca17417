/*
 * Checks that the log screen lists AppState.logger records newest first with an icon per level,
 * empties them on clear, and opens the crash report list. setUp starts the test app and clears the
 * logger's records so only the four records logged by the test appear, and tearDown stops the app
 * again.
 */
package com.bridelor.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelor.facerecognition.crashreport.CrashReportListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.jaldador.AppState;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    @Before
    public void setUp() {
        TestApp.start();
        // Records logged while the app starts would otherwise add rows and break the count of
        // four.
        AppState.logger.records.clear();
    }

    @After
    public void tearDown() {
        TestApp.stop();
    }

    /**
     * The bitmap is compared with assertSame, so a row only passes if its drawable wraps the very
     * icon object held in AppState.
     */
    private static Bitmap icon(View row) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.typeImageView)).getDrawable()).getBitmap();
    }

    @Test
    public void recordsShowTheirLevelsIconNewestFirstAndClear() {
        // One record per level, logged in the order info, debug, warning, error, so the
        // newest-first list reverses them.
        AppState.logPingOk();
        AppState.logDebug("Sync", "debug text");
        AppState.logWarning("Sync", "warning text", null);
        AppState.logErrorMessage("Sync", "error text", "details");
        LogActivity activity = Robolectric.setupActivity(LogActivity.class);
        // The rows are the children of the recycler view's first child.
        ViewGroup rows = (ViewGroup) activity.recyclerView.getChildAt(0);
        assertEquals(4, rows.getChildCount());
        // The error record was logged last, so it is row 0, and the ping record logged first ends
        // up in row 3 with the info icon.
        assertEquals("error text", ((TextView) rows.getChildAt(0).findViewById(R.id.messageTextView)).getText().toString());
        assertSame(AppState.iconError, icon(rows.getChildAt(0)));
        assertSame(AppState.iconWarning, icon(rows.getChildAt(1)));
        assertSame(AppState.iconDebug, icon(rows.getChildAt(2)));
        assertSame(AppState.iconInfo, icon(rows.getChildAt(3)));

        // Clearing empties both the shown list and the logger's own records.
        activity.findViewById(R.id.clearErrorsLogsButton).performClick();
        assertEquals(0, ((ViewGroup) activity.recyclerView.getChildAt(0)).getChildCount());
        assertTrue(AppState.logger.records.isEmpty());

        // Robolectric records the intent instead of opening the screen, so the started class is
        // read from that intent.
        activity.findViewById(R.id.openCrashLogsButton).performClick();
        assertEquals(CrashReportListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
