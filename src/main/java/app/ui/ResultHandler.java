package app.ui;

/**
 * The table callback under the names the transaction list uses: onPrepare is a row tap,
 * openLocation the row's link cell and onComplete its delete button.
 */
public interface ResultHandler extends ListCallback {
    void onPrepare(Object item);

    void openLocation(Object item);

    void onComplete(Object item);

    @Override
    default void onSelect(Object item) {
        onPrepare(item);
    }

    @Override
    default void onEdit(Object item) {
        openLocation(item);
    }

    @Override
    default void onDelete(Object item) {
        onComplete(item);
    }
}
