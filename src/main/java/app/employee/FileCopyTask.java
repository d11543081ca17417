/*
 * Copies one file to another path on a background thread while a progress dialog on the activity
 * tracks the copy. onPreExecute opens the dialog and sets its maximum to the source size in whole
 * kilobytes. doInBackground copies 1024-byte chunks and publishes the running chunk count,
 * onProgressUpdate turns that count into a percentage, and onPostExecute dismisses the dialog. An
 * exception is handed to CopyErrorNotifier on the UI thread and doInBackground still returns
 * normally, so the dialog is dismissed either way.
 */
package app.employee;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bridelor.facerecognition.SettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopyTask extends AsyncTask<Void, Integer, Void> {
    public final Activity activity;
    public final File sourceFile;
    public final File destinationFile;
    public ProgressDialog progressDialog;

    public FileCopyTask(SettingsActivity activity, String sourcePath, String destinationPath) {

        this.activity = activity;
        this.sourceFile = new File(sourcePath);
        this.destinationFile = new File(destinationPath);
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        // Progress is counted in 1024-byte reads, the same unit as the dialog's maximum, so the
        // bar and the percentage agree.
        this.progressDialog.setProgress(values[0].intValue());
        int max = this.progressDialog.getMax();
        // Files under 1 KB have a maximum of 0
        int percent = max > 0 ? values[0].intValue() * 100 / max : 100;
        // The last partial chunk can push the count past the maximum: a 2500-byte file has a
        // maximum of 2 but takes 3 reads, giving 150%, which is capped here.
        if (percent > 100) {
            percent = 100;
        }

        progressDialog.setMessage("Copying " + percent + "%");
    }

    @Override
    public Void doInBackground(Void[] params) {
        InputStream source = null;
        OutputStream target = null;

        try {
            source = new FileInputStream(sourceFile);
            target = new FileOutputStream(destinationFile);
            byte[] buffer = new byte[1024];
            int total = 0;

            while (true) {
                int count = source.read(buffer);
                if (count <= 0) {
                    break;
                }

                target.write(buffer, 0, count);
                Integer[] progress = {++total};
                publishProgress(progress);
            }
        } catch (Exception error) {
            try {
                // The dialog has to be shown from the UI thread, so the error is posted there
                // instead of being shown from this worker thread.
                activity.runOnUiThread(new CopyErrorNotifier(this, error));
            } finally {
                if (source != null) { try { source.close(); } catch (Exception ignore) { } }
                if (target != null) { try { target.close(); } catch (Exception ignore) { } }
            }
        } finally {
            if (source != null) { try { source.close(); } catch (Exception ignore) { } }
            if (target != null) { try { target.close(); } catch (Exception ignore) { } }
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        progressDialog.dismiss();
    }

    @Override
    public void onPreExecute() {
        this.progressDialog = ProgressDialog.show(this.activity, "File copy", "copying...");
        this.progressDialog.setMax((int) (this.sourceFile.length() / 1024L));
    }
}
