/*
 * Handles two add-photo buttons by action. Action 0 checks for a photo, a user id and a valid
 * 512-value face embedding, then passes the face result and the user's employee record to
 * TemplateSync.matchUserTemplate. Any other action switches between the front and back camera and
 * restarts it.
 */
package app.jaldador;

import android.view.View;
import android.widget.Toast;

import com.bridelor.facerecognition.AddPhotoActivity;

import app.callback.SaveCallback;
import app.employee.AppUtils;
import app.employee.Employee;
import app.sync.TemplateSync;

import camera.frame.FaceResult;

public final class AddPhotoSaveListener implements View.OnClickListener {
   public final int action;
   public final AddPhotoActivity activity;

   public AddPhotoSaveListener(AddPhotoActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
      case 0:
         try {
            // Each failed check throws, so the catch below shows its message in a dialog and
            // nothing is matched.
            if (activity.photo == null || AppUtils.isBlank(activity.userId)) {
               throw new Exception("Photo or user are not initialized!");
            }

            FaceResult faceResult = activity.faceResult;
            // A face result needs an embedding and the valid flag set, and the embedding must hold
            // exactly 512 values.
            boolean missing = faceResult == null || faceResult.embedding == null || !faceResult.valid;
            if (missing || faceResult.embedding.length != 512) {
               throw new Exception("No user template is computed!");
            }

            Employee employee = new Employee(AppState.employeeStore.findOrLoad(activity.userId));
            // The outcome is handled by the SaveCallback, built with code 5 and the same employee
            // object.
            TemplateSync.matchUserTemplate(activity, activity.faceResult, employee, "AddPhotoActivity.initiateSavePhoto", new SaveCallback(activity, 5, employee));
         } catch (Exception e) {
            AppState.logError("AddPhotoActivity", e);
            AppUtils.showMessageDialog(activity, "Error:", e.getMessage());
         }
         return;
      default:
         try {
            // The flag flips before startCamera, so if restarting throws, the flag stays flipped
            // and a toast shows the error.
            activity.useFrontCamera = !activity.useFrontCamera;
            activity.startCamera();
         } catch (Exception e) {
            AppState.logError("AddPhotoActivity", e);
            Toast.makeText(activity, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
         }
         return;
      }
   }
}
