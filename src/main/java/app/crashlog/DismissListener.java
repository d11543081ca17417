/*
 * Dialog button handler that only closes the dialog and changes nothing else.
 */
package app.crashlog;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public DismissListener() {super();}

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
