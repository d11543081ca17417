/*
 * Gates actions behind an administrator login at a privilege level given as mode. requireLogin
 * first tries a session from getValidSession and runs the callback at once if it fits the mode;
 * otherwise it builds and shows the login dialog. The OK, cancel and face buttons delegate to
 * LoginClickListener, CancelClickListener and ActionClickListener kind 0, which read owner, mode,
 * binding and dialog from this object. hasPrivilege holds the mode rules shared by the session
 * check and the OK button.
 */
package app.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.employee.AppUtils;
import app.employee.Employee;
import app.jaldador.AppState;

import com.bridelor.facerecognition.LiveActivity;
import com.bridelor.facerecognition.R;

import app.config.AppConfig;

import androidx.viewbinding.ViewBindings;

import viewbinding.AdminLoginBinding;

import java.util.Date;

public final class AdminLoginDialog
{
    /**
     * Callback run once a login with enough privilege succeeds.
     */
    public final LoginCallback owner;
    public final Activity activity;
    /**
     * Privilege level checked by hasPrivilege; only 0, 1 and 5 can ever pass.
     */
    public      int mode;
    public      AdminLoginBinding binding;
    public      Dialog dialog;

    /**
     * Background color of the dialog header.
     */
    public static final int greenColor = Color.rgb(139, 195, 74);

    static {
        Color.rgb(255, 215, 0);
    }

    public interface LoginCallback
    {
        void onSuccess();
    }

    /**
     * Inflates the layout, finds every required view, builds the binding and wires the buttons.
     * dialog is assigned only when all views are found; otherwise a NullPointerException is thrown
     * first.
     */
    public AdminLoginDialog(LiveActivity parent, LoginCallback owner, int mode) {
        this.mode       = -1;
        this.owner      = owner;
        this.activity   = parent;
        this.mode       = mode;

        View     view   = parent.getLayoutInflater().inflate(R.layout.dialog_admin_login, null, false);
        // id follows the view being looked up, so the exception below names the first view that was
        // missing.
        int      id      = R.id.cancelButton;
        Button   cancel = (Button)ViewBindings.findChildViewById(view, R.id.cancelButton);
        if (cancel != null)
        {
            id         = R.id.faceButton;
            Button face = (Button)ViewBindings.findChildViewById(view, R.id.faceButton);
            if (face != null)
            {
                id         = R.id.headerLayout;
                LinearLayout header = (LinearLayout)ViewBindings.findChildViewById(view, R.id.headerLayout);
                if (header != null)
                {
                    id         = R.id.headerLinearLayout;
                    LinearLayout header2 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.headerLinearLayout);
                    if (header2 != null)
                    {
                        id       = R.id.okButton;
                        Button okButton = ((Button)ViewBindings.findChildViewById(view, R.id.okButton));
                        if (okButton != null)
                        {
                            id          = R.id.passwordText;
                            EditText passwordText = (EditText)ViewBindings.findChildViewById(view, R.id.passwordText);
                            if (passwordText != null)
                            {
                                id             = R.id.titleTextView;
                                TextView title = (TextView)ViewBindings.findChildViewById(view, R.id.titleTextView);
                                if (title != null)
                                {
                                    id              = R.id.userNameText;
                                    EditText userNameText = (EditText)ViewBindings.findChildViewById(view, R.id.userNameText);
                                    if (userNameText != null)
                                    {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        binding = new AdminLoginBinding(constraintLayout,
                                                cancel, face, header, okButton, passwordText, title, userNameText);
                                        Dialog dialog = new Dialog(parent);
                                        this.dialog = dialog;
                                        DisplayMetrics dm = new DisplayMetrics();
                                        parent.getWindowManager().getDefaultDisplay().getMetrics(dm);

                                        WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
                                        attrs.copyFrom(dialog.getWindow().getAttributes());
                                        // The window is 85% of the screen width, so a display 1080
                                        // pixels wide gives a dialog 918 pixels wide.
                                        attrs.width = (int) (dm.widthPixels * 0.85f);

                                        // In appMode 2 the face button is hidden and gets no
                                        // listener, which leaves only name and password login.
                                        if (AppConfig.appMode == 2) {
                                            binding.faceButton.setVisibility(View.GONE);
                                        } else {
                                            (binding.faceButton).setOnClickListener(
                                                new ActionClickListener(0, this));
                                        }

                                        dialog.setContentView(binding.root, attrs);
                                        binding.headerLayout.setBackgroundColor(greenColor);
                                        (binding.okButton).setOnClickListener(new LoginClickListener(this));
                                        binding.cancelButton.setOnClickListener(new CancelClickListener(this));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. The message carries the resource
        // name of id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
    }

    /**
     * Runs callback directly when a valid session already has the privilege, or in appMode 3 when
     * no employees are stored. Only in the remaining cases is the dialog shown. Any exception is
     * logged and shown through the application context instead of propagating.
     */
    public static void requireLogin(LiveActivity owner, LoginCallback callback,
                                    int mode) {
        try {
            Employee session = getValidSession(mode);
            if (session != null) {
                callback.onSuccess();
            } else {
                if (AppConfig.appMode == 3 && AppState.employeeStore.size() == 0) {
                    callback.onSuccess();
                } else {
                    new AdminLoginDialog(owner, callback, mode).dialog.show();
                }
            }
        } catch (Exception e) {
            AppState.logError("AdminLoginDialog", e);
            Context ctx = AppState.appContext;

            AppState.showException(ctx, e);
        }
    }

    /**
     * Blank roles never pass. Role 5 satisfies modes 5, 1 and 0, role 1 satisfies modes 1 and 0,
     * and role 0 satisfies only mode 0; any other mode is refused. For example, an employee
     * holding only role 1 passes mode 1 but not mode 5.
     */
    public static boolean hasPrivilege(int mode, Employee employee) throws Exception {
        boolean ret = false;
        if (AppUtils.isBlank(employee.roles)) {
            ret = false;
        } else {
            if (mode == 5) {
                ret = employee.hasRole(5);
            } else if (mode == 1) {
                ret = employee.hasRole(1) || employee.hasRole(5);
            }else if (mode == 0) {
            ret = employee.hasRole(0) || (
                    employee.hasRole(1) || employee.hasRole(5));
        } else {
            ret =false;
        }
        }
        return ret;
    }

    /**
     * Returns the session employee only if it passes hasPrivilege for mode, otherwise null.
     */
    public static Employee getValidSession(int mode)
        throws Exception
    {
        Employee employee1    = null;
        // In adminMode a new "<admin>" employee is built and stored as cachedEmployee on every
        // call.
        if (AppConfig.adminMode) {
            String deviceId = AppState.deviceId;
            // This employee is still checked by hasPrivilege below, like any other, with the
            // permissions from AppConfig.permissions(5).
            employee1 = AppState.cachedEmployee = new Employee(
                    "<admin>", "<admin>", null,
                    null, null, null, true, null,
                    AppConfig.permissions(5),
                    null, null, null, true);
        } else {
            // a cached login stays valid for 60 seconds
            if (AppState.lastUpdateTime != null &&
                    AppUtils.secondsBetween(new Date(), AppState.lastUpdateTime) <= 60)
            {
                // Built with the Employee constructor from AppState.cachedEmployee. Without a
                // recent lastUpdateTime, employee1 stays null and no session is returned.
                employee1 = new Employee(AppState.cachedEmployee);
            }
        }
        if (employee1 == null) {
            return null;
        }
        if (hasPrivilege(mode, employee1)) {
            return employee1;
        }
        return null;
    }

}
