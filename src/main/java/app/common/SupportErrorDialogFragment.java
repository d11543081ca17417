/*
 * Same dialog wrapper as ErrorDialogFragment, but built on the AndroidX DialogFragment and taking
 * its context from getContext instead of an activity.
 */
package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.internal.Preconditions;

public class SupportErrorDialogFragment extends DialogFragment {

    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // Writes the inherited mShowsDialog field directly; the empty AlertDialog is then
            // created once and reused, and checkNotNull fails when the fragment has no context.
            mShowsDialog = false;

            if (alertDialog == null) {
                Context context = getContext();
                Preconditions.checkNotNull(context);
                alertDialog = new AlertDialog.Builder(context).create();
            }
            dialog = alertDialog;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        // A null listener leaves cancel with no extra action.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
