/*
 * Receives SyncRequest results for the add-user screen and moves them onto its UI thread, posting
 * AddUserErrorRunnable on error and AddUserReplyRunnable on success.
 */
package app.jaldador;

import com.bridelor.facerecognition.AddUserActivity;

import app.sync.SyncRequest;

public final class AddUserServiceListener implements SyncRequest.SyncListener {
   public final AddUserActivity activity;

   public AddUserServiceListener(AddUserActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onError(SyncRequest request) {
      try {
         activity.runOnUiThread(new AddUserErrorRunnable(activity, request));
      } catch (Exception e) {
         // If posting fails, the exception is logged and shown on the activity, and the request
         // itself goes unhandled.
         AppState.logError("AddUserActivity.guServiceError", e);
         AppState.showException(activity, e);
      }
   }

   @Override
   public final void onOk(SyncRequest request) {
      try {
         activity.runOnUiThread(new AddUserReplyRunnable(activity, request));
      } catch (Exception e) {
         AppState.logError("AddUserActivity", e);
         AppState.showException(activity, e);
      }
   }
}
