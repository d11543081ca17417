/*
 * Closes the AdminLoginDialog's window on click without running its success callback.
 */
package app.live;

import android.view.View;

public  final class CancelClickListener implements View.OnClickListener {
     public final AdminLoginDialog dialog;
    public CancelClickListener(AdminLoginDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View ignored) {

        this.dialog.dialog.dismiss();
    }
}
