/*
 * Holds five already-found views of the user choice dialog as final fields: the root, a header row
 * with its icon and text, and the employees RecyclerView; nothing is looked up or checked here.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of user_from_many_layout. UserFromManyDialog looks them up and builds this holder
 * itself.
 */
public final class UserFromManyBinding {
    public final LinearLayout root;
    public final LinearLayout headerLayout;
    public final ImageView headerIcon;
    public final RecyclerView employeesList;
    public final TextView headerText;

    /**
     * headerText comes last though it belongs to the header; keep the call's argument order the
     * same.
     */
    public UserFromManyBinding(LinearLayout root, LinearLayout headerLayout, ImageView headerIcon, RecyclerView employeesList, TextView headerText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.headerIcon = headerIcon;
        this.employeesList = employeesList;
        this.headerText = headerText;
    }
}
