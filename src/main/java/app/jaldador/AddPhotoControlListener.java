/*
 * Routes the add-photo screen's buttons by action: 0 raises the activity's capture request flag, 1
 * starts photo selection, and any other value closes the screen.
 */
package app.jaldador;

import android.view.View;

import com.bridelor.facerecognition.AddPhotoActivity;

public final class AddPhotoControlListener implements View.OnClickListener {
   public final int action;
   public final AddPhotoActivity activity;

   public AddPhotoControlListener(AddPhotoActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
      case 0:
         // Only sets the flag; no capture happens here.
         activity.captureRequested = true;
         return;
      case 1:
         activity.selectPhoto();
         return;
      default:
         activity.finish();
         return;
      }
   }
}
