package app.live;

import android.view.View;

/**
 * Closes the filter dialog without copying its values to the activity, so the list keeps its
 * current filter.
 */
public final class DismissClickListener implements View.OnClickListener { // dismiss event listener class
    public final TransListFilterDialog owner; // reference to outer instance
    public DismissClickListener(TransListFilterDialog owner) {
        this.owner = owner;
    } // _constructor end
    @Override
    public void onClick(View v) {
        owner.dialog.dismiss(); // hide dialog
    } // _onClick end
} // class end
