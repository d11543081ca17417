package status;

import app.employee.Employee;
import app.jaldador.AppState;
import app.employee.AppUtils;

import com.bridelor.facerecognition.uihelper.template.AddMultipleTemplateActivity;

/**
 * Kind 10 (AddMultipleTemplateActivity): runs on the UI thread each time one template of the set
 * has passed its match. The activity's counter counts them; once every template has passed, each
 * one is uploaded.
 */
public final class TemplateCheckedRunnable implements Runnable {
    public final int kind;
    public final AddMultipleTemplateActivity activity;

    public TemplateCheckedRunnable(int kind, AddMultipleTemplateActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.counter++;
            int total = activity.templateSet.entries.size();
            if (activity.counter < total) {
                activity.showStatus("Templates checked: " + activity.counter + "/" + total);
                return;
            }
            Employee employee = new Employee(AppState.employeeStore.findOrLoad(activity.userId));
            for (int i = 0; i < total; i++) {
                activity.uploadTemplate(employee, activity.templateSet.entries.get(i));
            }
        } catch (Exception e) {
            AppState.logError("AddMultipleTemplateActivity", e);
            AppUtils.showMessageDialog(activity, "Error:", e.getMessage());
        }
    }
}
