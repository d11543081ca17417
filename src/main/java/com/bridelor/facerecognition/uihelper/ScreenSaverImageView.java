/*
 * Image view that paints a black background and two sprites. Each sprite is a scaled bitmap with a
 * coloured, underlined label box to its right. Each SaverSprite decodes and scales its bitmap and
 * measures its label once, at construction. This gives totalWidth and totalHeight, which
 * ScreenSaverController uses to keep positions inside the view. onDraw fills the view and draws
 * each sprite at the public smile and endless coordinate fields.
 */
package com.bridelor.facerecognition.uihelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bridelor.facerecognition.R;

@SuppressLint("AppCompatCustomView")
final public class ScreenSaverImageView extends ImageView {

	/**
	 * Field initializers run after the ImageView constructor, so getResources and getContext
	 * already work inside SaverSprite.
	 */
	final public SaverSprite smileSprite = new SaverSprite(R.mipmap.averda_foreground, "Averda smile", Color.rgb(28, 99, 162), Color.rgb(255, 255, 255));
	final public SaverSprite endlessSprite = new SaverSprite(R.mipmap.endless_foreground, "Endless data", Color.rgb(248, 245, 245), Color.rgb(66, 29, 91));
	public int smileX = 0;
	public int smileY = 0;
	public int endlessX = 0;
	public int endlessY = 0;
	final public static int defaultOffset = 0;
	final public Paint backgroundPaint;
	final public Rect bounds;

	final public class SaverSprite {
		final public int gap;
		public int textInset;
		public Bitmap bitmap;
		public String label;
		final public Paint boxPaint;
		final public Paint textPaint;
		final public int boxWidth;
		final public int boxHeight;

		final public Rect boundsRect = new Rect();
		final public int totalHeight;
		final public int totalWidth;

		public SaverSprite(int bitmapID, String label, int boxColor, int textColor) {
			bitmap = null;
			this.textInset = 2;
			this.label = null;

			Bitmap in = BitmapFactory.decodeResource(getResources(), bitmapID);
			this.bitmap = in;

			int left_offset = defaultOffset;

			// For example, at density 2.0 the logo becomes 100 px wide, the text is 60 px tall,
			// the gap is 4 px and the inset is 20 px.
			float targetWidthDP = 50f;  // in dp
			float density = getContext().getResources().getDisplayMetrics().density;
			float textHeight = 30f * density;
			this.gap = (int) (2f * density);
			this.textInset = (int) (10f * density);

			int origWidth = in.getWidth();
			int origHeight = in.getHeight();

			float targetWidth = targetWidthDP * density;
			// Keeps the aspect ratio: a 400x300 source scaled to 100 px wide becomes 75 px high.
			// The multiplication is done in float before the division.
			int targetHeight = (int) (origHeight * targetWidth / origWidth);

			// Scale the logo to a fixed width, keeping its aspect ratio
			in = Bitmap.createScaledBitmap(in, (int) targetWidth, targetHeight, true);
			bitmap = in;
			this.label = label;

			boxPaint = new Paint();
			boxPaint.setColor(boxColor);

			textPaint = new Paint();
			textPaint.setTextSize(textHeight);
			textPaint.setColor(textColor);
			textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

			Rect textBounds = new Rect();
			// The box is the label's measured bounds plus the inset on each side, so 200x40 text
			// with a 20 px inset gives a 240x80 box.
			textPaint.getTextBounds(label, 0, label.length(), textBounds);
			this.boxWidth = textBounds.width() + (2 * textInset);
			this.boxHeight = textBounds.height() + (2 * textInset);

			// The placement footprint: bitmap, gap and box side by side, as tall as the taller of
			// bitmap and box.
			this.totalWidth = in.getWidth() + gap + boxWidth;
			this.totalHeight = Math.max(in.getHeight(), boxHeight);
		}

		final public void draw(Canvas canvas, int x, int y) {
			final var bitmap = this.bitmap;
			canvas.drawBitmap(bitmap, x, y, null);

			int boxLeft = x + gap + bitmap.getWidth();
			// Centres the box vertically on the bitmap. If the box is taller, the offset is
			// negative and the box starts above y.
			int boxTop = y + (bitmap.getHeight() - boxHeight) / 2;

			int boxRight = boxLeft + boxWidth;
			int boxBottom = boxTop + boxHeight;

			final var boundsRect = this.boundsRect;
			boundsRect.set(boxLeft, boxTop, boxRight, boxBottom);
			canvas.drawRect(boundsRect, boxPaint);

			int desiredTextBottomOffset = textInset;
			// The text baseline sits one inset above the bottom of the box.
			int textY = boxTop + boxHeight - desiredTextBottomOffset;
			int textX = boxLeft + textInset;
			canvas.drawText(this.label, textX, textY, textPaint);
		}
	}

	public ScreenSaverImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.rgb(0, 0, 0));
		bounds = new Rect();
		// Empty at this point, since the view has no size yet.
		bounds.set(0, 0, getWidth(), getHeight());
	}

	@Override
	final public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			// The size is known only after layout, so the background takes it at each draw.
			bounds.set(0, 0, getWidth(), getHeight());
			canvas.drawRect(bounds, backgroundPaint);
			smileSprite.draw(canvas, smileX, smileY);
			endlessSprite.draw(canvas, endlessX, endlessY);
		} catch (Exception ex) {
			// A failing draw is printed instead of thrown, which skips any sprites not yet drawn
			// in that frame.
			ex.printStackTrace();
		}
	}
}
