/*
 * Timer task that, on each timer tick, hands a CountdownTick to the error report activity's UI
 * thread; the tick itself updates the title and decides when to restart.
 */
package app.crashlog;

import com.bridelor.facerecognition.crashreport.ErrorReportActivity;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final ErrorReportActivity activity;

    /**
     * Instantiates a new Countdown task.
     *
     * @param activity the activity
     */
    public CountdownTask(ErrorReportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public final void run() {
        try {
            activity.runOnUiThread(new CountdownTick(activity));
        } catch (Exception ignored) {
        }
    }
}
