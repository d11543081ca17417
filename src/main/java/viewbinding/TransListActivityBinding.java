/*
 * Inflates activity_trans_list, keeps the root as rootLayout and fills six fields from
 * findViewById on it. Four fields are Object, so a class change in the layout fails only at a
 * caller's cast, and a missing id leaves a null field with no error here.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bridelor.facerecognition.R;

/**
 * Binding of activity_trans_list. rootLayout, recycler, imageButton and selectionText are typed
 * Object; callers cast them to ConstraintLayout, GRecycler, ImageButton and TextView.
 */
public final class TransListActivityBinding {
    public final Object rootLayout;
    public final Object recycler;
    public final Button deleteAllButton;
    public final View filterButton;
    public final View refreshButton;
    public final Object imageButton;
    public final Object selectionText;

    public TransListActivityBinding(View root) {
        this.rootLayout = root;
        this.recycler = root.findViewById(R.id.recycler);
        // Assigning to a Button field casts here, so this view alone fails at binding time if its
        // class changes.
        this.deleteAllButton = root.findViewById(R.id.deleteAllButton);
        this.filterButton = root.findViewById(R.id.filterButton);
        this.refreshButton = root.findViewById(R.id.refreshButton);
        this.imageButton = root.findViewById(R.id.imageButton);
        this.selectionText = root.findViewById(R.id.selectionText);
    }

    public static TransListActivityBinding inflate(LayoutInflater inflater) {
        return new TransListActivityBinding(inflater.inflate(R.layout.activity_trans_list, null, false));
    }
}
