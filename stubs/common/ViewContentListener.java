// Stand-in for the listener androidx.core InputConnectionCompat.createWrapper makes for a view: committed content goes to that view.
package common;

import android.view.View;

import input.CommitContentListener;

public final class ViewContentListener implements CommitContentListener {
    public final View view;

    public ViewContentListener(View view) {
        this.view = view;
    }
}
