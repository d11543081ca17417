/*
 * Rebuilds one table row on every bind. It clears the row, then walks the controller's columns in
 * order, skips hidden ones and adds a fixed-width cell for each. The header row (null item) gets
 * bold column titles on the style's background colour. Data rows get resolver text for type 1, a
 * resolver bitmap for type 2, and an edit and delete button pair for any other type. A click on a
 * data row goes to ActionClickListener2, while link cells and the two buttons call the adapter's
 * listener with the row's item.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.live.ActionClickListener2;

import table.TableController;

/**
 * One table row: a cell per visible column, each with a line on its right edge. A null item makes
 * the header row.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TableAdapter<?> adapter;
    public final LinearLayout row;

    public ItemViewHolder(TableAdapter<?> adapter, LinearLayout row) {
        super(row);
        this.adapter = adapter;
        this.row = row;
    }

    public void bind(final Object item) {
        // Views are rebuilt rather than reused, so a recycled holder keeps nothing from the row it
        // showed before.
        row.removeAllViews();
        ActionStyle style = adapter.style;
        float density = row.getResources().getDisplayMetrics().density;
        // paddingDp is divided by 4 before scaling to pixels: with paddingDp 8 on a density 2
        // screen, 8 / 4 * 2 gives 4 px.
        int pad = (int) (style.paddingDp / 4 * density);
        row.setBackgroundColor(item == null ? style.backgroundColor : Color.TRANSPARENT);
        if (item != null) {
            // The header row gets no row click listener.
            row.setOnClickListener(new ActionClickListener2(this, 1, item));
        }
        // The resolver reads its row from item, so this has to be set before any getString or
        // getBitmap call in the loop.
        adapter.resolver.item = item;
        // The resolver gets the loop index i, not the visible position, so a hidden column does
        // not shift the indexes of the columns after it.
        for (int i = 0; i < adapter.controller.columns.size(); i++) {
            TableController.Column column = adapter.controller.columns.get(i);
            if (!column.visible) {
                continue;
            }
            int width = (int) (column.widthDp * density);
            View cell;
            // The header row always uses text cells whatever the column type, so the header holds
            // no images or buttons.
            if (item == null || column.type == 1) {
                TextView text = new TextView(row.getContext());
                text.setTextColor(style.textColor);
                if (item == null) {
                    text.setText(column.title);
                    text.setTypeface(null, Typeface.BOLD);
                } else {
                    text.setText(adapter.resolver.getString(i));
                    if (column.link) {
                        text.setPaintFlags(text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        text.setOnClickListener(v -> adapter.listener.onEdit(item));
                    }
                }
                cell = text;
            } else if (column.type == 2) {
                ImageView image = new ImageView(row.getContext());
                image.setAdjustViewBounds(true);
                image.setImageBitmap(adapter.resolver.getBitmap(i));
                cell = image;
            } else {
                LinearLayout buttons = new LinearLayout(row.getContext());
                // Each button gets half the column width as both width and height, so the pair
                // spans the column width.
                View edit = actionButton(style.editIcon, "Edit", width / 2);
                edit.setOnClickListener(v -> adapter.listener.onEdit(item));
                View delete = actionButton(style.deleteIcon, "Del", width / 2);
                delete.setOnClickListener(v -> adapter.listener.onDelete(item));
                buttons.addView(edit);
                buttons.addView(delete);
                cell = buttons;
            }
            cell.setPadding(pad, pad, pad, pad);
            cell.setBackground(new EdgeLineDrawable(style.grayColor));
            row.addView(cell, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The icon when the style shows icons and has one, else a button with the label. */
    private View actionButton(Bitmap icon, String label, int width) {
        View button;
        if (adapter.style.showIcons && icon != null) {
            ImageButton image = new ImageButton(row.getContext());
            image.setImageBitmap(icon);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            button = image;
        } else {
            Button text = new Button(row.getContext());
            text.setText(label);
            button = text;
        }
        // Icon and text buttons share the same rounded background and square size.
        button.setBackground(DrawableFactory.createRoundedBackground());
        button.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        return button;
    }
}
