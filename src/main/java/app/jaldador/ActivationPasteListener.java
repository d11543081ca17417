/*
 * Handles two activation-screen buttons by action: 0 pastes clipboard text into the license field,
 * and any other value closes the screen; failures in either branch are logged with a fixed label.
 */
package app.jaldador;

import android.content.ClipboardManager;
import android.view.View;

import com.bridelor.facerecognition.ActivationActivity;

public final class ActivationPasteListener implements View.OnClickListener {
   public final int action;
   public final ActivationActivity activity;

   public ActivationPasteListener(ActivationActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
      case 0:
         // paste plain text from the clipboard into the license field
         try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
            // Pasting happens only when a clip exists and is described as plain text; otherwise
            // the field is left unchanged.
            if (clipboard.hasPrimaryClip()
                  && clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
               // Only the first item is read; if it has no text, toString throws and the catch
               // logs it.
               String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
               activity.binding.licenseInput.setText(text);
            }
         } catch (Exception e) {
            AppState.logError("ActivationError", new Exception("Activation GUI 3"));
         }
         return;
      default:
         try {
            activity.finish();
         } catch (Exception e) {
            AppState.logError("ActivationError", new Exception("Activation GUI 4"));
         }
         return;
      }
   }
}
