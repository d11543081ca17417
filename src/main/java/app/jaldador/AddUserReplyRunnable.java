/*
 * Handles a user lookup reply on the add-user screen. It decodes the users from the reply text,
 * shows a red "Not found" dialog when the list is empty, and otherwise opens a dialog to pick one
 * of the returned users. An error while decoding or building the dialogs is logged and shown as a
 * message dialog.
 */
package app.jaldador;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.bridelor.facerecognition.AddUserActivity;

import app.command.ServerResponse;
import app.crashlog.DismissListener;
import app.employee.AppUtils;
import app.live.UserFromManyDialog;
import app.sync.SyncRequest;

import java.util.ArrayList;

public final class AddUserReplyRunnable implements Runnable {
   public final AddUserActivity activity;
   public final SyncRequest request;

   public AddUserReplyRunnable(AddUserActivity activity, SyncRequest request) {
      this.activity = activity;
      this.request = request;
   }

   @Override
   public final void run() {
      // Builds and shows dialogs, so it has to be run on the UI thread.
      try {
         // An empty decoded list gets a "Not found" dialog. Otherwise the user picks from the
         // returned users.
         ArrayList users = ServerResponse.decodeUsers(request.response.getText());
         // A reply that decodes to no users ends here, so the picker dialog below never opens with
         // an empty list.
         if (users.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            TextView title = new TextView(activity);
            title.setText("Not found");
            // A centred white title on a red bar.
            title.setBackgroundColor(Color.RED);
            title.setPadding(10, 10, 10, 10);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.WHITE);
            title.setTextSize(20.0F);
            builder.setCustomTitle(title);
            builder.setMessage("No user found on the server");
            builder.setPositiveButton("OK", new DismissListener());
            builder.show();
            return;
         }
         new UserFromManyDialog(activity, users, activity, true).dialog.show();
      } catch (Exception e) {
         // Logged under the screen's tag, then the exception's message is shown, which can be
         // null.
         AppState.logError("AddUserActivity", e);
         AppUtils.showMessageDialog(activity, "Error: ", e.getMessage());
      }
   }
}
