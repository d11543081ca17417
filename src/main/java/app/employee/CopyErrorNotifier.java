/*
 * Shows a failed file copy's exception message in an "Error" dialog on the copying task's
 * activity, then logs the exception. FileCopyTask posts it to the UI thread.
 */
package app.employee;

import app.jaldador.AppState;

public final class CopyErrorNotifier implements Runnable {
    public final FileCopyTask task;
    public final Exception error;

    @Override
    public final void run() {
        String message = error.getMessage();
        AppUtils.showMessageDialog(task.activity, "Error", message);
        AppState.logError("File copy error", error);
    }

    public CopyErrorNotifier(FileCopyTask task, Exception error) {

        this.task = task;
        this.error = error;
    }

}
