/*
 * Inflates the activity_shifts layout and binds five child views and the root into public fields.
 * inflate checks each id in turn and throws a NullPointerException naming the first one missing.
 * It then passes the views to the six-argument constructor.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelor.facerecognition.R;

import androidx.viewbinding.ViewBindings;

public final class ShiftsActivityBinding {
    /**
     * All six fields are declared Object and are not final, so callers must cast them before using
     * any view method, and any code can reassign them.
     */
    public Object rootView;

    public Object deleteAllButton;

    public Object mainLayout;

    public Object refreshButton;

    public Object shiftsRecyclerView;

    public Object userIdEdit;

    /**
     * Leaves every field null. Only the six-argument constructor, which inflate uses, fills them.
     */
    public ShiftsActivityBinding() {}

    public ShiftsActivityBinding(
            ConstraintLayout rootView,
            Button deleteAllButton,
            LinearLayout mainLayout,
            ImageButton refreshButton,
            RecyclerView shiftsRecyclerView,
            EditText userIdEdit
    ) {
        this.rootView = rootView;
        this.deleteAllButton = deleteAllButton;
        this.mainLayout = mainLayout;
        this.refreshButton = refreshButton;
        this.shiftsRecyclerView = shiftsRecyclerView;
        this.userIdEdit = userIdEdit;
    }

    /**
     * Each lookup throws at once when its view is missing, instead of nesting the later lookups.
     * Only the five child ids are checked, and the root is cast to ConstraintLayout at the return.
     */
    public static ShiftsActivityBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_shifts, null, false);
        int id = R.id.deleteAllButton;
        Button deleteAllButton = (Button) ViewBindings.findChildViewById(root, id);
        if (deleteAllButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        // The layout id ll_main fills the mainLayout field, and refreshImageView below fills
        // refreshButton.
        id = R.id.ll_main;
        LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (llMain == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        id = R.id.refreshImageView;
        ImageButton refreshImageView = (ImageButton) ViewBindings.findChildViewById(root, id);
        if (refreshImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        id = R.id.shiftsRecyclerView;
        RecyclerView shiftsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (shiftsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        id = R.id.userIdEdit;
        EditText userIdEdit = (EditText) ViewBindings.findChildViewById(root, id);
        if (userIdEdit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        return new ShiftsActivityBinding((ConstraintLayout)root, deleteAllButton, llMain, refreshImageView, shiftsRecyclerView, userIdEdit);
    }
}
