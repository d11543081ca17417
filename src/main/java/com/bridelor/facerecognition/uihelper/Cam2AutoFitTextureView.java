/*
 * Texture view whose measured size is exactly the width and height given by its parent's measure
 * specs, whatever size the superclass measured first.
 */
package com.bridelor.facerecognition.uihelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

final public class Cam2AutoFitTextureView extends TextureView {

	public Cam2AutoFitTextureView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	@Override
	final public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The sizes come straight from the specs whatever their mode, so a wrap-content spec still
		// yields its full upper bound.
		setMeasuredDimension(width, height);
	}
}
