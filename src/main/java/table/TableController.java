package table;

import android.content.Context;

import java.util.ArrayList;

/** The columns of one table and the context its rows are built in. */
public final class TableController {
    public final Context context;
    public final ArrayList<Column> columns = new ArrayList<>();

    public TableController(Context context) {
        this.context = context;
    }

    /**
     * One column. Its index in columns is the index the ColumnDataResolver is asked for, whether
     * the column is visible or not.
     */
    public static final class Column {
        /** 1 text, 2 picture, 3 edit and delete buttons. */
        public final int type;
        public final String title;
        public final int widthDp;
        public boolean visible;
        /** A text cell the user can tap to open the row's item. */
        public final boolean link;
        /** Not offered in the column chooser, so it keeps its visibility. */
        public final boolean hidden;

        public Column(int type, String title, int widthDp, boolean visible, boolean link, boolean hidden) {
            this.type = type;
            this.title = title;
            this.widthDp = widthDp;
            this.visible = visible;
            this.link = link;
            this.hidden = hidden;
        }
    }
}
