package app.callback;

import android.app.Activity;

import app.employee.AppUtils;
import app.employee.EmbeddingLoader;
import app.employee.Employee;
import app.employee.FaceEntry;
import app.jaldador.AppState;
import app.sync.TemplateSync;

import com.bridelor.facerecognition.AddPhotoActivity;

/**
 * Runs on the UI thread once a TemplateSync step has passed. Kind 5 (AddPhotoActivity): the new
 * photo's template matched no other user, so the photo and template are stored and sent. Kind 4:
 * the template is stored, so the screen says so and closes.
 */
public final class SaveCallback implements Runnable {
    public final Activity activity;
    public final FaceEntry entry;
    public final Employee employee;
    public final int kind;

    public SaveCallback(Activity activity, int kind, Employee employee) {
        this(activity, null, employee, kind);
    }

    public SaveCallback(Activity activity, FaceEntry entry, Employee employee, int kind) {
        this.activity = activity;
        this.entry = entry;
        this.employee = employee;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (kind == 5) {
                AddPhotoActivity act = (AddPhotoActivity) activity;
                // The photo is the employee's template 0 (the straight pose of the multi-pose
                // screen): a stored one is overwritten, as AddMultipleTemplateActivity does.
                FaceEntry newEntry = EmbeddingLoader.findFaceRecord(employee.id, 0);
                if (newEntry == null) {
                    newEntry = new FaceEntry(-1L, employee.id, null, null, null, false, true, "0", 0f, 0f, 0f);
                }
                newEntry.photo = AppUtils.bitmapToJpegBytes(act.photo);
                newEntry.embeddings = EmbeddingLoader.floatsToBytes(act.faceResult.embedding);
                newEntry.xRot = act.faceResult.rotationX;
                newEntry.yRot = act.faceResult.rotationY;
                newEntry.zRot = act.faceResult.rotationZ;
                TemplateSync.matchUser(act, employee, newEntry, "AddPhotoActivity.savePhoto",
                        new SaveCallback(act, newEntry, employee, 4));
            } else {
                AppState.showToast(activity, "Template saved: " + employee.getDisplayName());
                activity.finish();
            }
        } catch (Exception e) {
            AppState.logError("SaveCallback", e);
            AppUtils.showMessageDialog(activity, "Error:", e.getMessage());
        }
    }
}
