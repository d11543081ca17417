package app.command;

import app.jaldador.AppState;
import app.sync.SyncRequest;
import app.config.AppConfig;

import java.util.Iterator;

/**
 * Handles AddAttendance responses; each callback undoes the adjustCounter(1) made in syncRecords.
 */
public final class AddAttendanceCallback implements SyncRequest.SyncListener {
    @Override
    public final void onError(SyncRequest syncRequest) {
        try {
            AppState.adjustCounter(-1);
            AppConfig.attendanceErrorCount++;
            Exception exception = syncRequest.error;
            if (exception != null) {
                AppState.logError("HttpAddAttendance", exception);
            } else {
                // With no exception, a response is expected; otherwise the catch below logs the
                // failure.
                AppState.logErrorMessage("HttpAddAttendance", "Server returned " + syncRequest.response.getCode(), syncRequest.response.getText());
            }
        } catch (Exception e) {
            AppState.logError("HttpAddAttendance", e);
        }
        // Outside the try so it is set even if logging threw; true only for response code 200.
        AppState.isFirstRun = syncRequest.responseCode == 200;
    }

    @Override
    public final void onOk(SyncRequest syncRequest) {
        try {
            AppState.adjustCounter(-1);
            Iterator<AttendanceResult> it = ServerResponse.decodeAddAttendanceResults(syncRequest.response.getText()).iterator();
            while (it.hasNext()) {
                AttendanceResult next = it.next();
                int code = next.errorCode;
                // Only code 0 marks the record synced; others are just logged and stay unmarked.
                if (code == 0) {
                    AppState.databaseHelper.markTransactionSynced(next.id);
                } else {
                    AppState.logWarning("HttpAddAttendance.ok(Error from the server code=" + code + ")", next.message, null);
                }
            }
        } catch (Exception e) {
            AppState.logError("SyncTrans", e);
        }
        // Set even when decoding the body failed.
        AppState.isFirstRun = true;
    }
}
