package app.live;

import android.view.View;

/**
 * Menu option 2: the employees screen, through EmployeesClickListener (which asks for an admin
 * login first when the config wants one).
 */
public final class MenuOption2Listener implements View.OnClickListener {
    public final LiveSelectDialog dialog;
    public MenuOption2Listener(LiveSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new EmployeesClickListener(dialog).onClick(v);
    }
}
