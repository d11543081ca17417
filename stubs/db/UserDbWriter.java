// Stand-in for androidx.viewbinding.ViewBindings under the name db.UserDbWriter: finds a view by id below a binding's root (data.UserDbWriter does the search).
package db;

import android.view.View;

public final class UserDbWriter {

    /** The first view with this id inside one of root's children; the root itself is not matched. */
    public static View findView(View root, int id) {
        return data.UserDbWriter.findChildViewById(root, id);
    }
}
