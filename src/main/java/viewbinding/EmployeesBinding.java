/*
 * Inflates activity_employees, casts its top view to LinearLayout and resolves the search, add,
 * count, list and toolbar views. It also owns require, which the other require-based bindings in
 * this package import statically, so a change to it alters how all of them fail.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridelor.facerecognition.R;
import com.bridelor.gtable.GRecycler;

import androidx.viewbinding.ViewBindings;

public final class EmployeesBinding {
    public final LinearLayout rootLayout;
    public final EditText searchEdit;
    /** The search button (id searchButton). */
    public final Button searchButton;
    public final Button addButton;
    public final TextView countText;
    public final GRecycler recycler;
    public final ImageButton toolbarButton;

    private EmployeesBinding(View root) {
        // The layout's top view must be a LinearLayout, or this cast throws ClassCastException
        // before any child is looked up.
        rootLayout = (LinearLayout) root;
        searchEdit = (EditText) require(root, R.id.searchEdit);
        searchButton = (Button) require(root, R.id.searchButton);
        addButton = (Button) require(root, R.id.addButton);
        countText = (TextView) require(root, R.id.countText);
        recycler = (GRecycler) require(root, R.id.recycler);
        toolbarButton = (ImageButton) require(root, R.id.toolbarButton);
    }

    public static EmployeesBinding inflate(LayoutInflater inflater) {
        return new EmployeesBinding(inflater.inflate(R.layout.activity_employees, null, false));
    }

    /** The view with the id below root; a missing one throws, naming the id. Shared by the bindings here. */
    static View require(View root, int id) {
        // findChildViewById searches only below root, never root itself, and returns null when
        // root is not a ViewGroup; both cases reach the throw.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
