/*
 * Draws a calories ring made of four parts: a thin grey full circle, a thicker green arc from
 * twelve o'clock sized by current over target calories, the current value as a whole number
 * centered in a custom font, and a small hint label beneath it. setValues stores both numbers and
 * invalidates. onDraw then reads them and recomputes all geometry from the view size on every
 * pass. The two typefaces are static and shared by all instances.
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

public class CaloriesRing extends View {

	public static final int RING_WIDTH_IN_DP = 2;
	public static final int RING_THICKER_WIDTH_IN_DP = 4;
	
	public static final int[] RING_COLORS	  		= new int[] { Color.parseColor("#dfdfdf"), Color.parseColor("#dfdfdf"),
		Color.parseColor("#dfdfdf"), Color.parseColor("#dfdfdf"), Color.parseColor("#dfdfdf") };
	public static final float[] RING_COLOR_PERIODS 	= {0.f, 0.25f, 0.5f, 0.75f, 1.f};
	public static final int RING_COLOR	  		= Color.parseColor("#63bba1");
	
	public static final int WEIGHT_FONT_COLOR = Color.parseColor("#ffffff");
	
	public CaloriesRing(Context context) {
		super(context);
	}
	public CaloriesRing(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The custom font is loaded into the static fields the first time this constructor runs;
		// later instances reuse it.
		if(originTypeface==null){
			originTypeface = mPaint.getTypeface();
			typeface =Typeface.createFromAsset(getContext().getAssets(), "fonts/GeosansLight.ttf"); 
		}
	}
	
	static Typeface originTypeface;
	static Typeface typeface;
	
	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	SweepGradient mGradient = null;
	RectF mRectF = new RectF();
	DecimalFormat df = new DecimalFormat("0");
	
	float mTargetCalories = 0;
	float mCurrentCalories = 0;
	
	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		
		float ringWidth = Utils.dp2px(getContext(), 2);
		float ringThickerWidth = Utils.dp2px(getContext(), 4);
		float offset = ringThickerWidth / 2;
		// Insetting by half the thicker stroke keeps the 4 dp arc inside the bounds; e.g. a 200 px
		// view with an 8 px stroke gives offset 4 and radius 96.
		float radius = width / 2 - offset;

		/*** Draw background ring ***/
		mPaint.setStyle(Paint.Style.STROKE);
		// Built once from the size at the first draw; all five stops are the same grey, so it
		// paints a flat color.
		if (mGradient == null) {
			mGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, RING_COLORS, RING_COLOR_PERIODS);
		}
		mPaint.setShader(mGradient);
		mPaint.setStrokeWidth(ringWidth);
		mRectF.set(offset, offset, width - offset, height - offset);
		canvas.drawCircle(width / 2, height / 2, radius, mPaint);
		mPaint.setShader(null);		
		
		// A zero target skips the progress arc, so the ratio below never divides by zero.
		if (mTargetCalories != 0) {
			/*** Draw green ring which indicates to calories finished today ***/
			mPaint.setColor(RING_COLOR);
			mPaint.setStrokeWidth(ringThickerWidth);
			mRectF.set(offset, offset, width - offset, height - offset);
			// A full target sweeps 300 degrees, not 360: 600 of 1200 calories sweeps 150 degrees
			// clockwise from the top, and values over target sweep past 300.
			canvas.drawArc(mRectF, -90f, 300 * (mCurrentCalories / mTargetCalories), false, mPaint);
		}
		
		String weightString = df.format(mCurrentCalories);
		/*** Draw current calories number ***/
		mPaint.setColor(WEIGHT_FONT_COLOR);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(Utils.dp2px(getContext(), 1));
		mPaint.setTextSize(Utils.dp2px(getContext(), 35));
		mPaint.setTypeface(typeface);
		float textWidth = mPaint.measureText(weightString);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Ascent is negative, so this is the ascent's size minus the descent; adding half of it to
		// the center baseline centers the glyph box vertically.
		float textHeight = -fm.descent - fm.ascent ;
		canvas.drawText(weightString, width/2-textWidth/2, height/2+textHeight/2, mPaint);
		
		mPaint.setTypeface(originTypeface);
		mPaint.setTextSize(Utils.dp2px(getContext(), 10));
		float hintTextWidth = mPaint.measureText("天");
		Paint.FontMetrics hintFm = mPaint.getFontMetrics();
		float hintTextHeight = -hintFm.descent - hintFm.ascent;
		// The hint's baseline sits below the number's baseline by twice the hint's own text
		// height.
		canvas.drawText("天", width/2-hintTextWidth/2, textHeight/2+height/2+hintTextHeight*2, mPaint);
		
	}
	
	public void setValues(float targetCalories, float currentCalories){
		mTargetCalories = targetCalories;
		mCurrentCalories = currentCalories;
		
		invalidate();
		
	}
}
