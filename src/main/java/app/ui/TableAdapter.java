package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bridelor.gtable.GRecycler;

import table.TableController;

import java.util.List;

/**
 * Table adapter for a GRecycler: row 0 is the header with the titles of the visible columns, then
 * one row per item (at most GRecycler.rowLimit). Cells come from the resolver, and taps go to the
 * listener.
 */
public final class TableAdapter<T> extends RecyclerView.Adapter {
    public final TableController controller;
    public final List<T> items;
    public final ActionStyle style;
    public final String tag;
    public final ColumnDataResolver resolver;
    public final ListCallback listener;

    public TableAdapter(Context context, List<T> items, ActionStyle style, String tag, ColumnDataResolver resolver, ListCallback listener) {
        this.controller = new TableController(context);
        this.items = items;
        this.style = style;
        this.tag = tag;
        this.resolver = resolver;
        this.listener = listener;
    }

    /** type: 1 text, 2 picture, 3 edit and delete buttons; see TableController.Column. */
    public void addColumn(int type, String title, int widthDp, boolean visible, boolean link, boolean hidden) {
        controller.columns.add(new TableController.Column(type, title, widthDp, visible, link, hidden));
    }

    @Override
    public int getItemCount() {
        return 1 + Math.min(items == null ? 0 : items.size(), GRecycler.rowLimit);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        return new ItemViewHolder(this, row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            ((ItemViewHolder) holder).bind(position == 0 ? null : items.get(position - 1));
        } catch (Exception e) {
            listener.onError(tag + ".onBindViewHolder(" + position + ")", e);
        }
    }
}
