/*
 * Dialog button handler that deletes every file name in the crash list activity's reports, reloads
 * the list and closes the dialog. Deletion stops at the first failure: the remaining files stay,
 * the list is not reloaded, the dialog stays open, and the error is logged and shown.
 */
package app.crashlog;

import android.content.DialogInterface;

import com.bridelor.facerecognition.crashreport.CrashReportListActivity;

import java.util.ArrayList;

import app.jaldador.AppState;

public final class DeleteAllCrashFilesListener implements DialogInterface.OnClickListener {
    public final CrashReportListActivity activity;



    public DeleteAllCrashFilesListener(CrashReportListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog,
                                        int id) {

        try {

            for (String item : (ArrayList<String>) activity.reports) {
                FileUtils.deleteFile(item);
            }
            activity.loadCrashReports();
            dialog.dismiss();
        } catch (Exception ex) {
            AppState.logError("CrashReportListActivity", ex);
            AppState.showException(activity, ex);
        }
    }
}
