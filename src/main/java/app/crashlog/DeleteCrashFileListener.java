/*
 * Dialog button handler that deletes one crash file, named relative to the crash log folder, then
 * reloads the activity's report list and closes the dialog. If the delete fails, for example
 * because the file is already gone, the error is logged and shown and the dialog stays open.
 */
package app.crashlog;

import android.content.DialogInterface;

import com.bridelor.facerecognition.crashreport.CrashReportListActivity;

import app.jaldador.AppState;

public final class DeleteCrashFileListener implements DialogInterface.OnClickListener {
    public final CrashReportListActivity activity;
    public final String fileName;



    public DeleteCrashFileListener(CrashReportListActivity activity, String fileName) {
        super();
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override public final void onClick(DialogInterface dialog,
                                        int id) {

        try {
            FileUtils.deleteFile(fileName);
            activity.loadCrashReports();
            dialog.dismiss();
        } catch (Exception ex) {
            AppState.logError("CrashReportListActivity.deleteCrashFile.onClick", ex);
            AppState.showException(activity, ex);
        }
    }
}
