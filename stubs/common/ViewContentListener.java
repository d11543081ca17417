// Stand-in for the listener androidx.core InputConnectionCompat.createWrapper makes for a view: committed content goes to that view.
package common;

import android.view.View;

import androidx.core.view.inputmethod.InputConnectionCompat;

public final class ViewContentListener implements InputConnectionCompat.OnCommitContentListener {
    public final View view;

    public ViewContentListener(View view) {
        this.view = view;
    }
}
