package app.employee;

import app.jaldador.AppState;

/**
 * Runs on the UI thread, where FileCopyTask posts it, so the dialog can be shown from a background
 * failure.
 */
public final class CopyErrorNotifier implements Runnable {
    public final FileCopyTask active;
    public final Exception err;

    @Override
    public final void run() {
        String message = err.getMessage();
        AppUtils.showMessageDialog(active.activity, "Error", message);
        AppState.logError("File copy error", err);
    }

    public CopyErrorNotifier(FileCopyTask active, Exception error) {

        this.active = active;
        this.err = error;
    }

}
