// Stand-in for androidx.fragment.app.DialogFragment: the platform DialogFragment under androidx's member names.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;

public class DialogFragment extends android.app.DialogFragment {

    /** Whether the fragment shows as a dialog; onCreateDialog may clear it, and it is applied right after. */
    public boolean mShowsDialog = true;

    /** Makes the dialog with onCreateDialog when it shows as one, then applies mShowsDialog. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        setShowsDialog(mShowsDialog);
        return inflater;
    }
}
