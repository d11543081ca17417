package app.ui;

/**
 * What a table reports about its rows: a row tapped, its edit (or a link cell) and delete buttons,
 * and errors while building rows.
 */
public interface ListCallback {
    void onSelect(Object item);

    void onEdit(Object item);

    void onDelete(Object item);

    void onError(String tag, Exception e);

    /** A row tap, forwarded by ActionClickListener2. */
    default void onItemClicked(Object item) {
        onSelect(item);
    }
}
