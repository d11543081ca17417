/*
 * Robolectric tests of the crash report screens. The first writes a crash log with CrashHandler
 * and follows that file through the list row's buttons. It copies the file, opens it in
 * TextFileViewActivity (built from the intent the list started), copies again from there, and
 * deletes it after confirming. The second starts ErrorReportActivity with a message and a trace.
 * It checks the countdown in the title, checks that clicking the trace sets the count back to 10,
 * and checks that CountdownTask at zero schedules an RTC alarm whose intent opens LiveActivity.
 */
package com.bridelor.facerecognition.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelor.facerecognition.LiveActivity;
import com.bridelor.facerecognition.R;
import com.bridelor.facerecognition.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.crashlog.CountdownTask;
import app.crashlog.CrashHandler;
import app.crashlog.FileUtils;
import app.jaldador.AppState;

@RunWith(RobolectricTestRunner.class)
public class CrashReportsTest {

    /**
     * The current test's application, used to reach the clipboard and alarm services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.start();
    }

    @After
    public void tearDown() {
        TestApp.stop();
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Gives the first item of the primary clip. It throws if nothing has been copied, since
        // getPrimaryClip then gives null.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void crashFileIsListedCopiedOpenedAndDeleted() throws Exception {
        CrashHandler.writeLogFile();
        // The test takes the first listed log file as the one just written.
        String name = (String) FileUtils.listLogFiles().get(0);
        String text = FileUtils.readFile(name);
        assertTrue(text.contains("--- System and Device"));
        CrashReportListActivity list = Robolectric.setupActivity(CrashReportListActivity.class);
        // The first row of the list. There is no header row here, as the final count of 0 shows.
        View row = ((ViewGroup) list.binding.locationsRecycler.getChildAt(0)).getChildAt(0);
        assertEquals(name, ((TextView) row.findViewById(R.id.nameFileText)).getText().toString());

        row.findViewById(R.id.copyContentButton).performClick();
        assertEquals(text, clipboard());

        row.findViewById(R.id.openContenButton).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The viewer is built from the intent the list started, so it shows whatever file that
        // intent names.
        TextFileViewActivity view = Robolectric.buildActivity(TextFileViewActivity.class, open).setup().get();
        assertEquals(text, ((TextView) view.findViewById(R.id.textViewFileContent)).getText().toString());
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        // The clip was cleared just before, so a match below can only come from this button.
        view.findViewById(R.id.buttonCopyToClipboard).performClick();
        assertEquals(text, clipboard());

        row.findViewById(R.id.deletFileContentButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper by confirming, so the file and the row are gone
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!new File(AppState.crashLogPath, name).exists());
        assertEquals(0, ((ViewGroup) list.binding.locationsRecycler.getChildAt(0)).getChildCount());
    }

    @Test
    public void errorReportCountsDownAndSchedulesTheRestart() throws Exception {
        // The activity reads the message and the trace from these two extras.
        Intent intent = new Intent(app, ErrorReportActivity.class)
                .putExtra("error_message", "boom").putExtra("stack_trace", "trace line");
        ErrorReportActivity activity = Robolectric.buildActivity(ErrorReportActivity.class, intent).setup().get();
        // The activity's timer ticks once a second; wait for its first tick, then tick by hand.
        TestApp.await(() -> activity.secondsLeft < 10);
        // Stops the running timer so the count no longer moves under the assertions. The sleep and
        // the idle let an already queued tick finish first.
        activity.countdownTimer.cancel();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.secondsLeft < 10);
        // The title carries the seconds left, for example "Unexpected error. Restart in 9".
        assertEquals("Unexpected error. Restart in " + activity.secondsLeft, activity.getActionBar().getTitle());

        View trace = findText((ViewGroup) activity.getWindow().getDecorView(), "trace line");
        trace.performClick();
        // Clicking the trace text sets the countdown back to 10.
        assertEquals(10, activity.secondsLeft);

        activity.secondsLeft = 0;
        // With secondsLeft at 0, one run of CountdownTask schedules the restart alarm.
        new CountdownTask(activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        // The saved intent inside the alarm's PendingIntent names LiveActivity as its component.
        assertEquals(LiveActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text exactly. It
     * returns the first match in child order, or null if there is none.
     */
    private static View findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            View found = child instanceof ViewGroup ? findText((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
