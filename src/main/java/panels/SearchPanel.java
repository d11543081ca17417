package panels;

import android.widget.EditText;

/** A search field and its search, for ActionClickListener's kind 4; no screen here makes one. */
public abstract class SearchPanel {
    public EditText searchField;

    /** Runs the search again with the field's current text. */
    public abstract void refresh();
}
