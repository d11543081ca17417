// Stand-in for the listener androidx.core InputConnectionCompat.createWrapper makes for a view: committed content goes to that view.
package androidx.core.view.inputmethod;

import android.view.View;

public final class ViewContentListener implements InputConnectionCompat.OnCommitContentListener {
    public final View view;

    public ViewContentListener(View view) {
        this.view = view;
    }
}
