/*
 * Runs one tick of the crash screen countdown on the UI thread. It decrements the activity's
 * shared secondsLeft counter and shows the remaining count in the action bar title. Once the
 * counter goes negative, it cancels the timer and restarts the app.
 */
package app.crashlog;

import android.widget.Toast;

import com.bridelor.facerecognition.crashreport.ErrorReportActivity;

import androidx.appcompat.app.WindowDecorActionBar;

public final class CountdownTick implements Runnable {
    public final ErrorReportActivity activity;

    /**
     * Instantiates a new Countdown tick.
     *
     * @param activity the activity
     */
    public CountdownTick(ErrorReportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public final void run() {
        int secondsLeft;
        try {
            secondsLeft = --activity.secondsLeft;
            // A value below -1 means a tick ran after the restart was already requested: 0 becomes
            // -1 and restarts, and a further tick makes -2 and exits with status 2.
            if (secondsLeft < -1) {
                //hung activity. Just exit
                activity.finish();
                System.exit(2);
            }
            if (secondsLeft < 0) {

                activity.countdownTimer.cancel();
                ErrorReportActivity.restartApp(activity);

            } else {
                WindowDecorActionBar actionBar = (WindowDecorActionBar) activity.getSupportActionBar();
                actionBar.mDecorToolbar
                        .setTitle("Unexpected error. Restart in " +
                                          activity.secondsLeft);
            }
        } catch (Exception ignored) {
            try {
                Toast.makeText(activity,
                               "Error: " + ignored.getMessage(),
                               Toast.LENGTH_SHORT).show();
            } catch (Exception ignored2) {
            }
        }
    }
}
