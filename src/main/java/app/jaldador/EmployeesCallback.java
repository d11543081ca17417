/*
 * Handles the employee list's actions. Edit opens the edit screen for the chosen employee's id.
 * Delete removes the employee from the database, reloads the shared employee store and refreshes
 * the screen. Errors are logged and shown, and selecting an item does nothing.
 */
package app.jaldador;

import android.content.Intent;

import com.bridelor.facerecognition.EmployeeEditActivity;
import com.bridelor.facerecognition.EmployeesActivity;

import app.employee.AppUtils;
import app.employee.Employee;
import app.ui.ListCallback;

final public class EmployeesCallback
  implements ListCallback {
  public final EmployeesActivity activity;

  public EmployeesCallback(EmployeesActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onSelect(Object item) {
    // nothing to do on select
  }

  @Override
  public void onEdit(Object item) {
    // The cast is outside the try, so a non-Employee item throws to the caller instead of being
    // logged.
    Employee employee = (Employee) item;
    try {
      if (employee != null) {
        // Only a blank id is refused here; unlike onDelete, an id of "-1" is not rejected.
        if (AppUtils.isBlank(employee.id)) {
          AppState.showToast(null, "Employees with id=-1 cannot be edited!");
        } else {
          Intent intent = new Intent(this.activity, EmployeeEditActivity.class);
          intent.putExtra("employee", employee.id);
          this.activity.startActivity(intent);
        }
      } else {
        AppState.showToast(null, "Employees is empty. Cannot edit!");
      }
    } catch (Exception ex) {
      AppState.logError("EmployeesActivity.Callback.edit", ex);
      AppState.showToast(null, "Error in edit: " + ex.getMessage());
    }
  }

  @Override
  public void onDelete(Object item) {
    Employee employee = (Employee) item;
    try {
      // A null item is refused with the same message as a blank id.
      if (employee == null || AppUtils.isBlank(employee.id) || employee.id.equals("-1")) {
        AppState.showErrorMessage(this.activity, "Empty users or users with -1 id cannot be edited!");
      } else {
        try {
          // The store is reloaded after the delete and before the screen refresh, so the refresh
          // reads the reloaded store.
          AppState.databaseHelper.deleteUser(employee.id);
          AppState.employeeStore.reload();
          this.activity.loadEmployees(null);
        } catch (Exception ex) {
          AppState.logError("EmployeesActivity.Callback.delete", ex);
          AppState.showErrorMessage(this.activity, ex.getMessage());
        }
      }
    } catch (Exception ex) {
      AppState.logError("EmployeesActivity.Callback.delete", ex);
    }
  }

  @Override
  public void onError(String tagOrMethod, Exception e) {
    AppState.logError(tagOrMethod, e);
    AppState.showException(this.activity, e);
  }
}
