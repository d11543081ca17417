/*
 * Opens the employees screen from a LiveSelectDialog, asking for an admin login first when the
 * configuration requires it.
 */
package app.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.jaldador.AppState;

import com.bridelor.facerecognition.EmployeesActivity;

import app.config.AppConfig;

public final class EmployeesClickListener implements View.OnClickListener
{
    public EmployeesClickListener(LiveSelectDialog host)
    {
        this.host = host;
    }

    public final LiveSelectDialog host;

    @Override
    public final void onClick(View view)
    {
        try {

            // Login at mode 1 is needed only when employeesNeedLogin is set and at least one
            // employee is stored, with an EmployeesOpener for host as the callback. Otherwise the
            // dialog's view is reset and EmployeesActivity is started directly.
            if (AppConfig.employeesNeedLogin && AppState.employeeStore.size() > 0) {
                EmployeesOpener opener  = new EmployeesOpener(host);
                AdminLoginDialog.requireLogin(host.activity, opener, 1);
            } else {
                Context activity = host.activity;
                try {
                    host.resetView();
                    activity.startActivity(new Intent(activity, EmployeesActivity.class));
                } catch (Exception e) {
                    AppState.logError("LiveSelectDialog", e);
                    AppState.showException(AppState.appContext, e);
                }
            }

        }catch (Exception e) {
            AppState.logError("LiveSelectDialog", e);
            AppState.showException(AppState.appContext, e);
        }
    }
}
