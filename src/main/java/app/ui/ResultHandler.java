package app.ui;

/**
 * The table callback under the names the transaction list uses: onRowClicked is a row tap,
 * openLocation the row's link cell and onDeleteClicked its delete button.
 */
public interface ResultHandler extends ListCallback {
    void onRowClicked(Object item);

    void openLocation(Object item);

    void onDeleteClicked(Object item);

    @Override
    default void onSelect(Object item) {
        onRowClicked(item);
    }

    @Override
    default void onEdit(Object item) {
        openLocation(item);
    }

    @Override
    default void onDelete(Object item) {
        onDeleteClicked(item);
    }
}
