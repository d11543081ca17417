package table;

import com.bridelor.gtable.GRecycler;

/** Applies the column chooser's ticks to the table's columns and redraws the table. */
public final class ColumnChooserListener {
    public final TableController controller;
    public final GRecycler table;

    public ColumnChooserListener(TableController controller, GRecycler table) {
        this.controller = controller;
        this.table = table;
    }

    /** checked holds one tick per column that is not hidden, in column order. */
    public void onColumnsChosen(boolean[] checked) {
        int i = 0;
        for (TableController.Column column : controller.columns) {
            if (!column.hidden) {
                column.visible = checked[i++];
            }
        }
        table.refresh();
    }
}
