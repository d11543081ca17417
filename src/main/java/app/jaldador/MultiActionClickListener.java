package app.jaldador;

import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridelor.facerecognition.EmployeesActivity;
import com.bridelor.facerecognition.uihelper.template.AddMultipleTemplateActivity;

import location.RecordList;
import app.employee.AppUtils;

import java.util.ArrayList;

/**
 * The type of target must match action: 0 expects EmployeesActivity, 1 expects
 * AddMultipleTemplateActivity, and any other value expects PasswordToggleEndIconDelegate. The casts happen outside the try
 * blocks, so a mismatch is not caught here.
 */
public final class MultiActionClickListener implements View.OnClickListener {
   public final int action;
   public final Object target;

   public MultiActionClickListener(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
      case 0:
         {
            // filter the employee list by the search text
            EmployeesActivity activity = (EmployeesActivity) target;
            try {
               String text = activity.binding.searchEdit.getText().toString();
               // A blank search reloads the full list by passing null.
               if (AppUtils.isBlank(text)) {
                  activity.loadEmployees(null);
               } else {
                  String query = text.toLowerCase().trim();
                  if (AppUtils.isBlank(query)) {
                     activity.loadEmployees(null);
                  } else {
                     RecordList store = AppState.employeeStore;
                     // Matches by id prefix come first, and findByPrefix (display name) is used
                     // only when no id matches. The query is lower-cased and trimmed first.
                     ArrayList found = store.findByNamePrefix(query);
                     activity.loadEmployees(found.size() == 0 ? store.findByPrefix(query) : found);
                  }
               }
            } catch (Exception e) {
               AppState.logError("EmployeesActivity.filterUsers", e);
               AppUtils.showMessageDialog(activity, "Error: ", e.getMessage());
            }
            return;
         }
      case 1:
         {
            AddMultipleTemplateActivity activity = (AddMultipleTemplateActivity) target;
            try {
               activity.useFrontCamera = !activity.useFrontCamera;
               activity.startCamera();
            } catch (Exception e) {
               AppState.logError("AddMultipleTemplateActivity", e);
               Toast.makeText(activity, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
         }
      default:
         {
            // toggle password visibility, keeping the cursor position
            PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate) target;
            TextView field = delegate.editText;
            // A null field means the click does nothing.
            if (field != null) {
               // The selection end is read before the transformation method is swapped so the
               // cursor can be put back afterwards. A negative value means no selection and is not
               // restored.
               int selectionEnd = field.getSelectionEnd();
               TextView current = delegate.editText;
               if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                  delegate.editText.setTransformationMethod(null);
               } else {
                  delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
               }
               if (selectionEnd >= 0) {
                  delegate.editText.setSelection(selectionEnd);
               }
               delegate.refreshIconState();
            }
            return;
         }
      }
   }
}
