package app.live;

import android.view.View;

import app.config.AppConfig;
import app.employee.AppUtils;
import app.jaldador.AppState;

import com.bridelor.facerecognition.LiveActivity;

import java.time.ZoneId;
import java.util.Date;

/**
 * Mode 0 deletes old transactions and shifts at most once per half hour. Any other mode only hides
 * the indicator once it has been shown for more than 2 seconds.
 */
public final class LiveCleanupTask { // background cleanup task
    public final int mode;                           // mode 0 cleans the database, other modes hide the indicator
    public final LiveActivity activity;              // copy of outer instance reference
    public Date lastCleanup;                         // track cleanup interval

    public LiveCleanupTask(LiveActivity activity, int mode) {
        this.mode = mode;
        // Mode 1 starts the indicator timer now and hides the indicator right away.
        if (mode == 1) { // mode 1 UI
            lastCleanup = new Date(); // for hiding indicator
            this.activity = activity;
            hideIndicator(); // hide indicator initially
            return;
        }
        lastCleanup = new Date(); // _reset timer
        Date previousDate = new Date();
        // Backdates the timer by 1800 − 10 = 1790 seconds, so the first half-hour check passes
        // about 10 seconds after start.
        previousDate = Date.from(previousDate.toInstant() // first cleanup runs about 10 seconds after start
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime().minusSeconds(60 * 30 - 10)
                .atZone(ZoneId.systemDefault()).toInstant());
        lastCleanup = previousDate;
        this.activity = activity;
    } // _constructor end

    public void restart() { // hide the indicator and restart its timer
        lastCleanup = new Date();
        hideIndicator();
    } // _restart end

    public void hideIndicator() { // helper method to hide indicator
        activity.binding.indicator.setVisibility(View.INVISIBLE);
    } // _hideIndicator end

    public void cleanOldData() { // Clean old transactions and shifts
        switch (mode) {
            default: // hide indicator after it was shown for more than 2 seconds
                // In non-zero modes, lastCleanup is the reference time for the 2-second check.
                if (activity.binding.indicator.getVisibility() == View.VISIBLE && AppUtils.secondsBetween(new Date(), lastCleanup) > 2) {
                    hideIndicator();
                }
                break;
            case 0: // mode 0 is database
                try {
                    long secondsPassed = AppUtils.secondsBetween(new Date(), lastCleanup); // check seconds passed between last cleanup and present
                    // 1800 seconds; the break leaves the switch without touching the timer.
                    if (secondsPassed < 60 * 30) { // don't perform more than one cleanup per half hour
                        break;
                    }
                    // Each deletion has its own try, so a failure in one still lets the other run.
                    try {
                        // The timer is reset before deleting, so a failed deletion waits for the
                        // next half hour instead of retrying on every call.
                        lastCleanup = new Date(); // _reset timer
                        Date previousDate = new Date();
                        // Example: with syncKeepSynchedTransInDays at 7, synced transactions older
                        // than the same local clock time seven days ago are deleted. Subtracting on
                        // the local date-time keeps that clock time across daylight saving changes.
                        previousDate = Date.from(previousDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime().minusDays(AppConfig.syncKeepSynchedTransInDays).atZone(ZoneId.systemDefault()).toInstant());
                        AppState.databaseHelper.deleteSyncedTransactionsBefore(previousDate); // keep transactions of the configured number of days
                    } catch (Exception ex) {
                        AppState.logError("LiveCleanTransAndShifts.cleanTrans", ex);
                    } // try
                    try {
                        lastCleanup = new Date(); // _reset timer
                        Date previousDate = new Date();
                        previousDate = Date.from(previousDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime().minusHours(24).atZone(ZoneId.systemDefault()).toInstant());
                        AppState.databaseHelper.deleteShiftsBefore(previousDate); // remove shifts older than 24 hours
                    } catch (Exception ex) {
                        AppState.logError("LiveCleanTransAndShifts.cleanShifts", ex);
                    } // try
                } catch (Exception ex) {
                    AppState.logError("LiveCleanTransAndShifts", ex);
                } // try
                break;
        } // switch
    } // _cleanOldData end

} // class end
