/*
 * Shows an add-user server failure on the UI thread, posted by AddUserServiceListener.onError. A
 * request error means the connection failed, so its message is shown and logged; otherwise the
 * reply's code and text are logged and the text is shown.
 */
package app.jaldador;

import com.bridelor.facerecognition.AddUserActivity;

import app.employee.AppUtils;
import app.sync.SyncRequest;

public final class AddUserErrorRunnable implements Runnable {
   public final AddUserActivity activity;
   public final SyncRequest request;

   public AddUserErrorRunnable(AddUserActivity activity, SyncRequest request) {
      this.activity = activity;
      this.request = request;
   }

   @Override
   public final void run() {
      try {
         Throwable error = request.error;
         if (error != null) {
            AppUtils.showMessageDialog(activity, "Error connecting to server:", error.getMessage());
            AppState.logError("AddUserActivity.guServiceError", request.error);
            return;
         }
         // Reached only with a null error, so this path reads the response's code and text
         // instead.
         AppState.logErrorMessage("AddUserActivity.guServiceError", "Server returned " + request.response.getCode(), request.response.getText());
         AppUtils.showMessageDialog(activity, "Error from server: guServiceError: ", request.response.getText());
      } catch (Exception e) {
         AppState.logError("AddUserActivity.guServiceError", e);
      }
   }
}
