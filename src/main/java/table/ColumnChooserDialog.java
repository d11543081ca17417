package table;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Column chooser: a check per column that is not hidden, ticked when the column is visible. OK
 * hands the ticks, in column order, to the listener.
 */
public final class ColumnChooserDialog {
    public final AlertDialog dialog;
    public final boolean[] checked;
    public ColumnChooserListener listener;

    public ColumnChooserDialog(Context context, List<TableController.Column> columns) {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Boolean> visible = new ArrayList<>();
        for (TableController.Column column : columns) {
            if (!column.hidden) {
                titles.add(column.title);
                visible.add(column.visible);
            }
        }
        checked = new boolean[titles.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = visible.get(i);
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle("Columns")
                .setMultiChoiceItems(titles.toArray(new String[0]), checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("OK", (d, which) -> listener.onColumnsChosen(checked))
                .setNegativeButton("Cancel", null)
                .create();
    }
}
