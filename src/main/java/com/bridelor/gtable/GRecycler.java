package com.bridelor.gtable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.live.ActionClickListener;
import app.ui.TableAdapter;

import table.TableController;

/**
 * A list that shows a table: a header row and one row per item, built by a TableAdapter.
 * The table's image button opens the column chooser over the columns of the table shown.
 */
public class GRecycler extends RecyclerView {
    /** The most item rows a table shows. */
    public static int rowLimit = 1000;

    /** The columns of the table shown; null while no table is set. */
    public TableController controller;

    private Adapter table;

    public GRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        table = adapter;
        controller = adapter instanceof TableAdapter ? ((TableAdapter<?>) adapter).controller : null;
        super.setAdapter(adapter);
    }

    public void setImageButton(ImageButton button) {
        button.setOnClickListener(new ActionClickListener(2, this));
    }

    /** Builds the rows again, e.g. after the visible columns changed. */
    public void refresh() {
        table.notifyDataSetChanged();
    }
}
