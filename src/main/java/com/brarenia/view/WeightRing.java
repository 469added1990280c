/*
 * Draws a circular weight-loss gauge with a thin 280-degree arc, a thicker arc over it showing how
 * far the current weight has moved from the original toward the target, and a dot at that arc's
 * end. It also draws labels for the original, target and current weights and a kg unit. setWeights
 * stores the values and requests a redraw. onDraw reads them on each pass with one reused Paint
 * whose style, color, stroke, size and typeface it resets step by step.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.util.Utils;

public class WeightRing extends View {
	Paint mPaint = new Paint();
	RectF mRectF = new RectF();
	private static final int MAIN_COLOR = Color.parseColor("#1699FF");
	private static final int RING_WIDTH_IN_DP = 1;
	private static final int UPPER_RING_WIDTH_IN_DP = 3;
	private static final int RING_PADDING_IN_DP = 10;
	private static final float RING_START_ANGLE = -70;
	private static final float RING_SWEEP_ANGLE = 280;
	private float mOriginalWeight = 0;
	private float mTargetWeight = 0;
	private float mCurrentWeight = 0;
	private float mWeightChange = 0;

	/**
	 * Shared by all instances and loaded once when the first ring is built; the default face is
	 * kept so onDraw can switch back after the large number.
	 */
	static Typeface typeface;
	static Typeface originTypeface;

	public WeightRing(Context context, AttributeSet attr) {
		super(context, attr);
		if (originTypeface == null) {
			originTypeface = mPaint.getTypeface();
			typeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/GeosansLight.ttf");
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth(), height = getHeight();
		if (width == 0 || height == 0) {
			return;
		}
		// Fits a centered square into the view: a 300 x 200 view gets deltaX = 50, so the ring's
		// diameter follows the 200 height.
		int deltaX = 0, deltaY = 0;
		if (width > height)
			deltaX = (width - height) / 2;
		else if (width < height)
			deltaY = (height - width) / 2;
		float ringPadding = Utils.dp2px(getContext(), RING_PADDING_IN_DP);
		int paddingLeft = (int) (deltaX + ringPadding);
		int paddingTop = (int) (deltaY + ringPadding);
		float ringRadius = width / 2 - paddingLeft;
		float ringWidth = Utils.dp2px(getContext(), RING_WIDTH_IN_DP);
		float upperRingWidth = Utils.dp2px(getContext(), UPPER_RING_WIDTH_IN_DP);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(ringWidth);
		mPaint.setColor(MAIN_COLOR);
		// Insets the bounds by half the stroke so the line's outer edge stays inside the padding.
		mRectF.set(paddingLeft + ringWidth / 2, paddingTop + ringWidth / 2,
				width - paddingLeft - ringWidth / 2, height - paddingTop
						- ringWidth / 2);
		canvas.drawArc(mRectF, RING_START_ANGLE, RING_SWEEP_ANGLE, false, mPaint);
		mPaint.setShader(null);
		mPaint.setStrokeWidth(upperRingWidth);
		// Progress as an angle: original 80, target 70 and current 75 give 280 / 10 * 5 = 140
		// degrees; a current beyond either end gives a value below 0 or above 280, which the clamp
		// bounds.
		float sweepAngle = RING_SWEEP_ANGLE
				/ (mOriginalWeight - mTargetWeight)
				* (mOriginalWeight - mCurrentWeight);
		if (sweepAngle > RING_SWEEP_ANGLE) {
			sweepAngle = RING_SWEEP_ANGLE;
		} else if (sweepAngle < 0) {
			sweepAngle = 0;
		}
		canvas.drawArc(mRectF, RING_START_ANGLE, sweepAngle, false, mPaint);
		mPaint.setStyle(Paint.Style.FILL);
		// Places the dot at the end angle on the stroke's centerline, converting degrees to
		// radians by / 360 * 2π; cos and sin follow the same clockwise, y-down direction that
		// drawArc uses.
		canvas.drawCircle((float) (getWidth()
				/ 2
				+ Math.cos((RING_START_ANGLE + sweepAngle) / 360 * 2 * Math.PI)
				* (ringRadius - ringWidth / 2)), (float) (getHeight()
				/ 2
				+ Math.sin((sweepAngle + RING_START_ANGLE) / 360 * 2 * Math.PI)
				* (ringRadius - ringWidth / 2)), upperRingWidth / 2, mPaint);
		mPaint.setColor(0xFF000000);
		mPaint.setStrokeWidth(Utils.dp2px(getContext(), 1));
		mPaint.setTextSize(Utils.dp2px(getContext(), 12));
		String originalText = "" + mOriginalWeight;
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		float textHeight0 = (fm.descent - fm.ascent);
		// Centers the original weight horizontally just inside the top padding.
		canvas.drawText(originalText, getWidth() / 2 - mPaint.measureText(originalText) / 2,
				textHeight0 / 2 + ringWidth / 2 + ringPadding, mPaint);
		mPaint.setColor(MAIN_COLOR);
		String str = "" + mTargetWeight;
		// target label sits at 215 degrees, just past the end of the ring
		canvas.drawText(
				str,
				(float) (getWidth()
						/ 2
						+ Math.cos(3.7524578085640243)
						* ringRadius - mPaint.measureText(str) / 2),
				(float) (getHeight()
						/ 2
						+ Math.sin(3.7524578085640243) * ringRadius), mPaint);
		mPaint.setColor(MAIN_COLOR);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(Utils.dp2px(getContext(), 3));
		mPaint.setTextSize(Utils.dp2px(getContext(), 30));
		String currentText = "" + mCurrentWeight;
		Paint.FontMetrics fm2 = mPaint.getFontMetrics();
		// With baseline = center + (-ascent - descent) / 2, the middle of the glyphs falls on the
		// view's vertical center.
		float textHeight = (-fm2.ascent - fm2.descent);
		mPaint.setTypeface(typeface);
		canvas.drawText(currentText,
				getWidth() / 2 - mPaint.measureText(currentText) / 2,
				getHeight() / 2 + textHeight / 2, mPaint);
		// Restores the default face so the unit label and the small labels on the next draw do not
		// use the loaded font.
		mPaint.setTypeface(originTypeface);
		mPaint.setStrokeWidth(Utils.dp2px(getContext(), 1));
		mPaint.setTextSize(Utils.dp2px(getContext(), 14));
		String unitText = "kg";
		Paint.FontMetrics fm3 = mPaint.getFontMetrics();
		float textHeight2 = (-fm3.ascent - fm3.descent);
		// Puts kg under the number, two of its own text heights below the number's baseline.
		canvas.drawText(unitText,
				getWidth() / 2 - mPaint.measureText(unitText) / 2,
				getHeight() / 2 + textHeight / 2 + textHeight2 * 2, mPaint);
	}

	public void setWeights(float originalWeight, float targetWeight,
			float currentWeight, float weightChange) {
		mOriginalWeight = originalWeight;
		mTargetWeight = targetWeight;
		mCurrentWeight = currentWeight;
		mWeightChange = weightChange;
		// postInvalidate queues a redraw and, unlike invalidate, may be called off the UI thread.
		postInvalidate();
	}
}
