/*
 * Close button handler that hides the live menu and resets the idle timer through
 * LiveSelectDialog.resetView.
 */
package app.live;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final LiveSelectDialog dialog;
    public ResetClickListener(LiveSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.resetView();
    }
}
