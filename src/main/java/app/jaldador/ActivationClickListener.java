/*
 * Handles the activation screen's buttons, and the action given at construction picks the
 * behavior. Action 0 copies the shown device id to the clipboard. Action 1 saves the typed license
 * key and closes the screen only if AppConfig then reports a license. Any other action marks the
 * app ready and closes the screen.
 */
package app.jaldador;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.bridelor.facerecognition.ActivationActivity;

import app.config.AppConfig;
import app.employee.AppUtils;

public final class ActivationClickListener implements View.OnClickListener {
   public final int action;
   public final ActivationActivity activity;

   public ActivationClickListener(ActivationActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
      case 0:
         // copy the device id to the clipboard
         try {
            ((ClipboardManager) activity.getSystemService("clipboard"))
                  .setPrimaryClip(ClipData.newPlainText("text id", activity.binding.deviceIdText.getText().toString()));
         } catch (Exception e) {
            // The caught exception is not passed on; only a new exception with a fixed label is
            // logged.
            AppState.logError("ActivationError", new Exception("Activation GUI 2"));
         }
         return;
      case 1:
         // store the entered license key and check it
         try {
            String license = activity.binding.licenseInput.getText().toString();
            if (!AppUtils.isBlank(license)) {
               // Trimming happens only when isBlank returns false; otherwise the text is stored as
               // read.
               license = license.trim();
            }
            SQLiteDatabase db = AppState.databaseHelper.getWritableDatabase();
            db.beginTransaction();
            try {
               ContentValues values = new ContentValues();
               values.put("License", license);
               // A null where clause updates every row of DeviceInfo, not one chosen row.
               db.update("DeviceInfo", values, null, null);
               db.setTransactionSuccessful();
               db.endTransaction();
            } catch (Exception e) {
               // Ending without setTransactionSuccessful rolls the update back, and rethrowing
               // sends the exception to the outer catch, which logs it.
               db.endTransaction();
               throw e;
            }
            AppState.locationAndDeviceInfo.fillDeviceInfo();
            if (!AppConfig.isLicensed()) {
               AppUtils.showMessageDialog(activity, "Activation error", "Please check the license key!");
            } else {
               activity.finish();
            }
         } catch (Exception e) {
            AppState.logError("ActivationError", new Exception("Activation GUI 5"));
         }
         return;
      default:
         try {
            // Sets the shared AppState flag before closing; this branch covers every action other
            // than 0 and 1.
            AppState.isReady = true;
            activity.finish();
         } catch (Exception e) {
            AppState.logError("ActivationError", new Exception("Activation GUI 4"));
         }
         return;
      }
   }
}
