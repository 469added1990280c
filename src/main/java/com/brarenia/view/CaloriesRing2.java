/*
 * Draws a score dial with four parts: a light grey full circle, a multicolor gradient arc over it
 * whose sweep is the score as a percentage of a full turn, the score as a whole number in the
 * center, and a hint label below. setValues stores the score and invalidates. onDraw rebuilds the
 * geometry from the view size on each pass.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.util.Utils;

import java.text.DecimalFormat;

public class CaloriesRing2 extends View {
	
	public static final int RING_WIDTH_IN_DP = 4;
	public static final int RING_THICKER_WIDTH_IN_DP = 15;
	
	public static final int[] RING_COLORS	  		= new int[] {  Color.parseColor("#00b4ff"), Color.parseColor("#00fcff"),
		Color.parseColor("#00b4ff"), Color.parseColor("#b400ff"), Color.parseColor("#00b4ff") };
	public static final float[] RING_COLOR_PERIODS 	= {0.f, 0.25f, 0.5f, 0.75f, 1.f};
	public static final int RING_COLOR	  		= Color.parseColor("#dcdcdc");
	
	public static final int WEIGHT_FONT_COLOR = Color.parseColor("#000000");
	
	public CaloriesRing2(Context context) {
		super(context);
	}
	public CaloriesRing2(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The paint's default typeface is captured once into a static field shared by all
		// instances; the hint is drawn with it.
		if(originTypeface==null){
			originTypeface = mPaint.getTypeface();
		}
	}
	
	static Typeface originTypeface;
	
	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	SweepGradient mGradient = null;
	RectF mRectF = new RectF();
	DecimalFormat df = new DecimalFormat("0");
	
	float mCurrentCalories = 0;
	
	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		
		float ringWidth = Utils.dp2px(getContext(), 4);
		float ringThickerWidth = Utils.dp2px(getContext(), 15);
		float offset = ringThickerWidth / 2;
		// The offset is half the 15 dp width, not half the 4 dp stroke, so the ring is inset from
		// the edge by more than its own thickness.
		float radius = width / 2 - offset;

		/*** Draw background ring ***/
		mPaint.setStyle(Paint.Style.STROKE);
		if (mGradient == null) {
			// Built once at the first draw; the first and last stops match, so there is no color
			// seam where the sweep wraps at three o'clock.
			mGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, RING_COLORS, RING_COLOR_PERIODS);
		}
		mPaint.setColor(RING_COLOR);
		mPaint.setStrokeWidth(ringWidth);
		mRectF.set(offset, offset, width - offset, height - offset);
		canvas.drawCircle(width / 2, height / 2, radius, mPaint);
		
		// A score of zero skips the arc and leaves only the grey circle.
		if (mCurrentCalories != 0) {
			/*** Draw gradient arc for the score, 100 being a full circle ***/
			mPaint.setShader(mGradient);
			mPaint.setStrokeWidth(ringWidth);
			mRectF.set(offset, offset, width - offset, height - offset);
			// A score of 100 is a full turn: 75 sweeps 270 degrees from the top, and anything from
			// 100 up draws the complete circle.
			canvas.drawArc(mRectF, -90f, mCurrentCalories * 360 / 100, false, mPaint);
			mPaint.setShader(null);
		}
		
		String weightString = df.format(mCurrentCalories);
		/*** Draw score number ***/
		mPaint.setColor(WEIGHT_FONT_COLOR);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(Utils.dp2px(getContext(), 1));
		mPaint.setTextSize(Utils.dp2px(getContext(), 50));
		float textWidth = mPaint.measureText(weightString);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Ascent is negative, so this is the ascent's size minus the descent; half of it added to
		// the center baseline centers the digits vertically.
		float textHeight = -fm.descent - fm.ascent ;
		canvas.drawText(weightString, width/2-textWidth/2, height/2+textHeight/2, mPaint);
		
		mPaint.setTypeface(originTypeface);
		mPaint.setTextSize(Utils.dp2px(getContext(), 18));
		float hintTextWidth = mPaint.measureText("总评分");
		Paint.FontMetrics hintFm = mPaint.getFontMetrics();
		float hintTextHeight = -hintFm.descent - hintFm.ascent;
		// The hint's baseline sits below the score's baseline by twice the hint's own text height.
		canvas.drawText("总评分", width/2-hintTextWidth/2, textHeight/2+height/2+hintTextHeight*2, mPaint);
		
	}
	
	/**
	 * Only the score is stored; invalidate schedules onDraw to redraw the arc and number.
	 */
	public void setValues(float currentCalories){
		mCurrentCalories = currentCalories;
		invalidate();
		
	}
}
