// Stand-in for androidx.fragment.app.DialogFragment: the platform DialogFragment under androidx's member names.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class DialogFragment extends android.app.DialogFragment {

    /** Whether the fragment shows as a dialog (mShowsDialog); applied after R() runs. */
    public boolean Z = true;

    /** Creates the dialog (onCreateDialog). */
    public Dialog R() {
        return new Dialog(getActivity(), getTheme());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = R();
        setShowsDialog(Z);
        return dialog;
    }

    /** The context the fragment is attached to (getContext). */
    public Context k() {
        return getContext();
    }
}
