/*
 * Tracks idle state and sprite positions for the activity's full-screen screen-saver view. A touch
 * on that view calls resetIdle, which clears the active flag, records the touch time, posts a
 * runnable on the UI thread and then calls resetState. resetState puts the first sprite at the
 * top-left corner and the second at the bottom-right. randomizePositions picks new top-left points
 * for both sprites, each inside the view. avoidOverlap then shifts the second sprite vertically if
 * the two footprints intersect. Sizes are read from the view each time these methods run, so they
 * reflect its current layout.
 */
package com.bridelor.facerecognition.uihelper;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.CameraAndScreenSaverRunnable;

import com.bridelor.facerecognition.LiveActivity;

import java.util.Date;
import java.util.Random;

import app.jaldador.AppState;

final public class ScreenSaverController {

	final public LiveActivity activity;

	/**
	 * Updated by resetIdle on each touch and at construction.
	 */
	public Date lastTouchDate = new Date();
	/**
	 * Starts true, but the resetIdle call in the constructor sets it to false right away.
	 */
	public boolean saverActive = true;
	public int firstX = 0;
	public int firstY = 0;
	public int secondX = 0;
	public int secondY = 0;
	public Date lastTickDate = new Date();

	public ScreenSaverController(LiveActivity activity) {
		this.activity = activity;
		try {
			activity.binding.screenSaverView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					resetIdle();
					// Returning false leaves the event unconsumed, so the view's normal touch
					// handling still runs.
					return false;
				}
			});

			activity.binding.screenSaverView.setBackgroundColor(Color.rgb(0, 0, 0));
			resetIdle();
		} catch (Exception ex) {
			AppState.logError("ScreenSaver", ex);
		}
	}

	final public void randomizePositions() {
		final var activity = this.activity;
		int min = 0;
		// The left edge is kept in range so the whole sprite fits: width 1080 and a sprite 400
		// wide give nextInt(680), that is 0 to 679.
		var max = activity.binding.screenSaverView.getWidth() - activity.binding.screenSaverView.smileSprite.totalWidth;
		max = new Random().nextInt(max);
		firstX = max;
		max = activity.binding.screenSaverView.getWidth() - activity.binding.screenSaverView.smileSprite.totalWidth;
		// Clamps the value to the range 0 to max.
		if (firstX >= max) {
			firstX = max;
		}
		if (firstX < min) {
			firstX = 0;
		}

		max = activity.binding.screenSaverView.getHeight() - activity.binding.screenSaverView.smileSprite.totalHeight;
		max = new Random().nextInt(max);
		firstY = max;
		max = activity.binding.screenSaverView.getHeight() - activity.binding.screenSaverView.smileSprite.totalHeight;
		if (firstY >= max) {
			firstY = max;
		}
		if (firstY < min) {
			firstY = 0;
		}

		max = activity.binding.screenSaverView.getWidth() - activity.binding.screenSaverView.endlessSprite.totalWidth;
		max = new Random().nextInt(max);
		secondX = max;
		max = activity.binding.screenSaverView.getWidth() - activity.binding.screenSaverView.endlessSprite.totalWidth;
		if (secondX >= max) {
			secondX = max;
		}
		if (secondX < min) {
			secondX = 0;
		}

		max = activity.binding.screenSaverView.getHeight() - activity.binding.screenSaverView.endlessSprite.totalHeight;
		max = new Random().nextInt(max);
		secondY = max;
		max = activity.binding.screenSaverView.getHeight() - activity.binding.screenSaverView.endlessSprite.totalHeight;
		if (secondY >= max) {
			secondY = max;
		}
		if (secondY < min) {
			secondY = 0;
		}
	}

	// Moves the second sprite above or below the first one when they overlap
	final public void avoidOverlap() {
		boolean doesOverlap = intersects(firstX, firstY,
				activity.binding.screenSaverView.smileSprite.totalWidth, activity.binding.screenSaverView.smileSprite.totalHeight,
				secondX, secondY,
				activity.binding.screenSaverView.endlessSprite.totalWidth, activity.binding.screenSaverView.endlessSprite.totalHeight);
		if (!doesOverlap) {
			return;
		}

		// The direction depends on which half the first sprite is in. With height 1920 and firstY
		// 1200, which is at least 960, the second sprite goes above the first with a 10 px gap;
		// otherwise it goes just below. Only secondY changes.
		int centerY = activity.binding.screenSaverView.getHeight() / 2;
		if (firstY >= centerY) {
			secondY = firstY - activity.binding.screenSaverView.endlessSprite.totalHeight - 10;
		} else {
			secondY = firstY + activity.binding.screenSaverView.smileSprite.totalHeight + 10;
		}
	}

	final private boolean intersects(int aX, int aY, int aWidth, int aHeight, int bX, int bY, int bWidth, int bHeight) {
		// Strict comparisons mean boxes that only share an edge do not count as overlapping.
		boolean xOverlap = bX < aX + aWidth && bX + bWidth > aX;
		boolean yOverlap = bY < aY + aHeight && bY + bHeight > aY;
		return xOverlap && yOverlap;
	}

	final public void resetState() {
		final var activity = this.activity;
		saverActive = false;
		firstX = 0;
		firstY = 0;
		try {
		// The second sprite goes to the bottom-right corner, as far as possible from the first at
		// 0,0.
		secondX = activity.binding.screenSaverView.getWidth() - activity.binding.screenSaverView.endlessSprite.totalWidth;
		secondY = activity.binding.screenSaverView.getHeight() - activity.binding.screenSaverView.endlessSprite.totalHeight;
		} catch (Exception ex) {
			AppState.logError("ScreenSaver", ex);
		}
	}

	final public void resetIdle() {
		try {
		saverActive = false;
		lastTouchDate = new Date();
		// runOnUiThread runs the action at once when already on the UI thread, as from the touch
		// listener, so there it finishes before resetState. From other threads it is queued.
		activity.runOnUiThread(new CameraAndScreenSaverRunnable(17, this));
		resetState();
		} catch (Exception ex) {
			AppState.logError("ScreenSaver", ex);
		}
	}
}
