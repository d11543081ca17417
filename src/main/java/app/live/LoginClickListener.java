/*
 * Handles the OK button of AdminLoginDialog. It looks up the entered name and password and checks
 * the employee against the dialog's mode. On success it caches the employee, runs the callback and
 * closes the dialog.
 */
package app.live;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.employee.Employee;
import app.jaldador.AppState;

import viewbinding.AdminLoginBinding;

public final class LoginClickListener implements View.OnClickListener {
    public final AdminLoginDialog owner;
    public LoginClickListener(AdminLoginDialog owner) {
        this.owner = owner;

    }

    @Override
    public final void onClick(View ignored) {
        AdminLoginDialog dialog = this.owner;
        try {
            // Concatenating with an empty string turns each Editable into a String for
            // findByLogin.
            final String name     = "" + this.owner.binding.userNameText.getText();
            final String password = "" + this.owner.binding.passwordText.getText();
            Employee employee = AppState.employeeStore.findByLogin(name, password);
            // On failure the dialog stays open with a red header and a message, so the user can
            // try again. Unknown credentials and missing privilege get different messages.
            if (employee == null) {
                AdminLoginBinding binding     = dialog.binding;
                TextView titleText = binding.titleText;
                titleText.setText("Wrong user name or password");
                dialog.binding.headerLayout.setBackgroundColor(Color.RED);
            } else {
                if (AdminLoginDialog.hasPrivilege(dialog.mode, employee)) {
                    // The employee is cached before onSuccess runs, and the dialog is dismissed
                    // only after the callback returns.
                    AppState.cacheEmployee(employee);
                    dialog.owner.onSuccess();
                    dialog.dialog.dismiss();
                } else {
                    AdminLoginBinding binding     = dialog.binding;
                    TextView titleText = binding.titleText;
                    titleText.setText("Not enough privileges");

                    binding.headerLayout.setBackgroundColor(Color.RED);
                }
            }

        } catch (Exception e) {
            AppState.logError("AdminLoginDialog", e);
            final Context appContext = AppState.appContext;
            AppState.showException(appContext, e);
        }
    }
}
