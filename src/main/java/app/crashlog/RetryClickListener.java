/*
 * Click handler on the error report screen that sets the activity's secondsLeft back to
 * AppState.MAX_ITEMS, which CountdownTick then counts down again, postponing the automatic
 * restart.
 */
package app.crashlog;

import android.view.View;

import com.bridelor.facerecognition.crashreport.ErrorReportActivity;

import app.jaldador.AppState;

public final class RetryClickListener implements View.OnClickListener {
    public final ErrorReportActivity activity;

    /**
     * Instantiates a new Retry click listener.
     *
     * @param activity the activity
     */
    public RetryClickListener(ErrorReportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public final void onClick(final View view) {
        activity.secondsLeft = AppState.MAX_ITEMS;
    }
}
