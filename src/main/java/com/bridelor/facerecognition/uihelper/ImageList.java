/*
 * Vertical panel with a header row (a label and an edit button) above a recycler list of face
 * photos. setAdapter builds a fresh adapter from the given entries. Each row holder creates a
 * photo view and, when face details are enabled, five text rows whose prefixes line up by index
 * with the values that bind writes. The header button and each row's edit button are wired to
 * listener objects built with this panel or with the holder. Callers register a ClickCallback
 * through setClickCallback. AppConfig.multiplePhotos decides both the header texts and how many
 * entries are shown.
 */
package com.bridelor.facerecognition.uihelper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.employee.AppUtils;
import app.employee.FaceEntry;

import app.live.ActionClickListener2;
import app.live.ImageListClickListener;

import java.util.ArrayList;
import java.util.List;

import app.ui.DrawableFactory;

import app.jaldador.AppState;

import app.config.AppConfig;

final public class ImageList extends LinearLayout {

	final public RecyclerView recyclerView;
	/**
	 * Holds whatever setClickCallback last stored and stays null until that is called.
	 */
	public ClickCallback listener;
	final public MaterialButton editButton;

	public interface ClickCallback {
		public void onEditRequested();
		public void onPhotoSelected(final FaceEntry faceEntry);
	}

	public ImageList(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The panel and the list each get their own instance of the rounded background, as a
		// drawable keeps the bounds and callback of one view.
		final var rounedDrawable = DrawableFactory.createRoundedBackground();
		this.setBackground(rounedDrawable);

		this.setOrientation(LinearLayout.VERTICAL);
		this.setPadding(5, 5, 5, 5);

		// Top bar
		final var topBar = new LinearLayout(context);

		// Edit button
		editButton = new MaterialButton(context, null);
		if (AppConfig.multiplePhotos) {
			editButton.setText("Edit all");
		} else {
			editButton.setText("Edit photo");
		}
		// The listener is built with this panel rather than with the callback, so the callback can
		// still be registered after construction.
		editButton.setOnClickListener(new ImageListClickListener(this));

		// Static label
		final var label = new TextView(context);
		if (AppConfig.multiplePhotos) {
			label.setText("Photos: ");
		} else {
			label.setText("Photo: ");
		}
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		// spacer to push button to other side
		final var spacer = new Space(this.getContext());
		// Weight 1 with MATCH_PARENT lets the spacer take all the width that the label and button
		// leave in the bar.
		final var lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT,
				1f
		);
		spacer.setLayoutParams(lp);

		// Label, spacer, then button
		topBar.addView(label);
		topBar.addView(spacer);
		topBar.addView(editButton);

		this.addView(topBar);

		// Added after the top bar, so the list sits below the header in this vertical panel.
		recyclerView = new RecyclerView(context, null);
		recyclerView.setVerticalScrollBarEnabled(true);
		recyclerView.setNestedScrollingEnabled(true);
		recyclerView.setVerticalFadingEdgeEnabled(false);
		recyclerView.setBackground(DrawableFactory.createRoundedBackground());

		this.addView(recyclerView);
	}

	public void setAdapter(final List<FaceEntry> images) {
		List<FaceEntry> toShow = images;
		// In single-photo mode only the first entry is shown. A list of three becomes a new
		// one-element list, while a list of zero or one is passed through as it is. The caller's
		// list is not modified.
		if (!AppConfig.multiplePhotos && images.size() != 0) {
			if (images.size() > 1) {
				toShow = new ArrayList<FaceEntry>();
				toShow.add(images.get(0));
			}
		}

		// Each call creates a new adapter, which keeps a reference to the list it is given.
		final var adapter = new ImageAdapter(toShow);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(1));
	}

	public void setClickCallback(final ClickCallback listener) {
		this.listener = listener;
	}

	final public class ImageAdapter extends RecyclerView.Adapter {

		final public List<FaceEntry> images;
		final public ImageList imageList = ImageList.this;

		public ImageAdapter(List<FaceEntry> images) {
			this.images = images;
		}

		@Override
		final public ImageViewHolder onCreateViewHolder(RecyclerView parent) {
			// A failure while building the row is logged, and null is returned in its place.
			ImageViewHolder holder = null;
			try {
				Context context = parent.getContext();

				// The row starts empty; the holder constructor adds the photo and then the
				// right-hand panel into it.
				LinearLayout container = new LinearLayout(context);
				container.setOrientation(LinearLayout.HORIZONTAL);

				holder = new ImageViewHolder(container);
			} catch (Exception ex) {
				AppState.logError("ImageListAdapter.ViewHolder.onCreateViewHolder", ex);
			}
			return holder;
		}

		@Override
		final public void onBindViewHolder(RecyclerView.ViewHolder untypedHolder, int position) {
			var holder = (ImageViewHolder) untypedHolder;
			try {
				// A failing bind is logged and caught, so the exception does not escape
				// onBindViewHolder.
				holder.bind(images.get(position));
			} catch (Exception ex) {
				AppState.logError("ImageListAdapter.ViewHolder.onBindViewHolder", ex);
			}
		}

		@Override
		final public int getItemCount() {
			// A null list counts as empty, giving zero rows.
			return images != null ? images.size() : 0;
		}

		final public class ImageViewHolder extends RecyclerView.ViewHolder {

			final public ImageAdapter adapter = ImageAdapter.this;
			final public ImageView photoView;
			final public MaterialButton editButton;
			/**
			 * Filled only when face details are shown, and then with exactly five rows; bind reads
			 * them by index under the same flag.
			 */
			final public ArrayList<LabelRow> labelRows = new ArrayList<LabelRow>();

			final public class LabelRow {
				public String prefix;
				public TextView textView;
			}

			public ImageViewHolder(LinearLayout item) {
				super(item);

				var context = ImageList.this.getContext();

				photoView = new ImageView(context);

				editButton = new MaterialButton(context, null);
				editButton.setText("Edit");
				// Starts hidden, although bind still attaches a click listener to it for every
				// entry.
				editButton.setVisibility(View.GONE);

				final var rightPanel = new LinearLayout(context);
				rightPanel.setOrientation(LinearLayout.VERTICAL);
				rightPanel.addView(editButton);

				if (AppConfig.showFaceDetails) {
					// The order must match the values array in bind: x, y and z rotation, extra,
					// then gId.
					var labels = new String[] { "x:", "y:", "z:", "ext:", "gId:"};
					for (var i = 0; i < 5; i++) {
						var line = labels[i];
						var textView = new TextView(ImageList.this.getContext());
						var labelRow = new LabelRow();
						labelRow.textView = textView;
						labelRow.prefix = line;
						labelRows.add(labelRow);
						rightPanel.addView(textView);
					}
				}

				item.addView(photoView);
				item.addView(rightPanel);
			}

			final public void bind(final FaceEntry faceEntry) {

				// The photo is decoded again on every bind, including each time a recycled holder
				// is reused for another position.
				final var bitmap = AppUtils.decodeBitmap(faceEntry.photo);
				photoView.setImageBitmap(bitmap);

				// Built anew on each bind so the listener carries the entry this holder now shows,
				// because holders are reused across positions.
				editButton.setOnClickListener(new ActionClickListener2(this, 0, faceEntry));

				// Relies on the same flag as the constructor, which is the only place the five
				// label rows are created.
				if (AppConfig.showFaceDetails) {
					String[] words = new String[] {
						AppUtils.formatTwoDecimals(faceEntry.xRot),
						AppUtils.formatTwoDecimals(faceEntry.yRot),
						AppUtils.formatTwoDecimals(faceEntry.zRot),
						faceEntry.extra,
						faceEntry.gId
					};

					for (var i = 0; i < 5; i++) {
						var labelRow = labelRows.get(i);
						var line = words[i];
						// Each line is the prefix, a space, then the value. A null extra or gId
						// prints as "null" through string concatenation.
						labelRow.textView.setText(labelRow.prefix + " " + line);
					}
				}
			}
		}
	}
}
