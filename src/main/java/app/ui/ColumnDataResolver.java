package app.ui;

import android.graphics.Bitmap;

/**
 * Gives a table's cells for one row. The table sets item to the row's object before each call;
 * column is the column's index in the order the columns were added.
 */
public abstract class ColumnDataResolver {
    /** Which kind of table the resolver serves; both tables here pass 0. */
    public final int kind;
    public Object item;

    public ColumnDataResolver(int kind) {
        this.kind = kind;
    }

    public abstract Bitmap getBitmap(int column);

    public abstract String getString(int column);
}
