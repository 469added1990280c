/*
 * Clips the ImageView's normal drawing to a circle centered in the area inside the padding. The
 * radius is half the shorter side of that area, and the path is rebuilt on every draw, so size and
 * padding changes apply at once.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: an ImageView that shows its picture cut to the largest circle that fits.
 */
public class RoundImageView extends ImageView {
	/**
	 * Reused on every draw instead of allocating a new Path each time; it is reset before each
	 * use.
	 */
	private final Path clipPath = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// With no area inside the padding there is no circle to clip to, so the image draws
		// unclipped.
		if (width <= 0 || height <= 0) {
			super.onDraw(canvas);
			return;
		}
		clipPath.reset();
		// For a 100x60 area with left and top padding of 10, the center is (60, 40) and the radius
		// is 30.
		clipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		// Restoring drops the clip, so later drawing on this canvas is not cut to the circle.
		canvas.restoreToCount(saveCount);
	}
}
