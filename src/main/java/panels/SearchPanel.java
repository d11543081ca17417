package panels;

import android.widget.EditText;

/** A search field and the search that runs on its text. */
public final class SearchPanel {
    public final EditText searchField;
    public final Runnable search;

    public SearchPanel(EditText searchField, Runnable search) {
        this.searchField = searchField;
        this.search = search;
    }

    /** Runs the search again with the field's current text. */
    public void refresh() {
        search.run();
    }
}
