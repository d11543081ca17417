package app.crashlog;

import android.content.DialogInterface;

/**
 * Behaves like DismissListener: it closes the dialog and does nothing else.
 */
public final class DismissListener2 implements DialogInterface.OnClickListener {

    public DismissListener2() {super();}

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
