/*
 * Renders a circular gauge with three layers: an inner ring in hard-edged colour bands, a grey
 * outer track, and an arc that starts at the top of the track and whose sweep grows piecewise with
 * the current value. setValues stores the value and a mode flag and then calls invalidate, and
 * onDraw reads both. The flag is a static field, so every instance shares it. onDraw sets it back
 * to 0 after each draw, so the faded inner ring shows only on the draw right after setValues
 * passes 1.
 */
package com.brarenia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.util.Utils;

public class CaloriesRing7 extends View {

	public static final int OUTTERRING_WIDTH_IN_DP = 12;
	public static final int INNERRING_WIDTH_IN_DP1 = 6;
	public static final int PADDINGWIDTH = 10;
    public static final int[] RING_COLORS = new int[] { Color.parseColor("#23c7c0"),Color.parseColor("#27d96f"),Color.parseColor("#f3ab58"),
        Color.parseColor("#e0b056"),Color.parseColor("#29b5ff"), Color.parseColor("#23c7c0") };
    /**
     * The repeated 0.75 gives a sharp switch there instead of a blend. The last colour equals the
     * first, so the sweep has no seam at 0.
     */
    public static final float[] RING_COLOR_PERIODS = new float[] { 0.0f, 0.25f, 0.5f, 0.75f, 0.75f, 1.0f };
    
    /**
     * Inner stops appear twice, so pairs of equal colours form solid bands from 0 to 0.05, 0.05 to
     * 0.255, 0.255 to 0.55, 0.55 to 0.75 and 0.75 to 1.0.
     */
    public static final float[] RING_COLOR_PERIODS1 = new float[] { 0.0f, 0.05f, 0.05f, 0.255f, 0.255f, 0.55f, 0.55f, 0.75F, 0.75f, 1.0f };
    /**
     * A value of 1 selects RING_COLORS2 for the inner ring and 0 selects RING_COLORS1; any other
     * value reuses the gradient already held in mGradient.
     */
    private static int finish=0;
    
    public static final int[] RING_COLORS1 = new int[] { 
 		 //并列的两个颜色圆弧
     	Color.parseColor("#29b5ff"), Color.parseColor("#29b5ff"),
		Color.parseColor("#23d972"), Color.parseColor("#23d972"),
		Color.parseColor("#f3be4a"), Color.parseColor("#f3be4a"),
		Color.parseColor("#e050b6"), Color.parseColor("#e050b6"),
		Color.parseColor("#29b5ff"), Color.parseColor("#29b5ff")};
    
    /**
     * These are the RING_COLORS1 bands with the alpha byte set to 0x30, which gives a faded ring.
     */
    public static final int[] RING_COLORS2 = new int[] { 
  		 //并列的两个颜色圆弧
      	Color.parseColor("#3029b5ff"), Color.parseColor("#3029b5ff"),
 		Color.parseColor("#3023d972"), Color.parseColor("#3023d972"),
 		Color.parseColor("#30f3be4a"), Color.parseColor("#30f3be4a"),
 		Color.parseColor("#30e050b6"), Color.parseColor("#30e050b6"),
 		Color.parseColor("#3029b5ff"), Color.parseColor("#3029b5ff")};	

	
	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF mRectF = new RectF();
	float mCurrentCalories = 0;
	SweepGradient mGradient = null;
	static Typeface originTypeface;
	
	
	public CaloriesRing7(final Context context) {
		super(context);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public CaloriesRing7(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		if (originTypeface == null) {
			originTypeface = mPaint.getTypeface();
		}
	}

	/**
	 * The breakpoints 18, 25 and 32 match those used by getDegreeByValue. A negative value fails
	 * the first test, falls through to the second and gets its colour.
	 */
	private String getColorByValue(final float newval) {
		if(newval>=0 && newval<=18) {
			return "#29b5ff";
		}else if(newval<=25) {
			return "#23d972";
		}else if(newval<=32) {
			return "#f3be4a";
		}else {
			return "#e050b6";
		}
	}
	
	//得到颜色块除以白色rect的相对角度
	private int getDegreeByValue(final float newval) {
		//   subsection , determine the Degree
		return newval>0 & newval<=18 ?(int)(newval/18*108):newval<=25?(int)(108+(newval-18)/7*108):newval<=32?(int)(216+(newval-25)/7*72):(int)(288+(newval-32)/10f*62);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		final float w = getWidth();
		final float h = getHeight();
	
		float paddingWidth = Utils.dp2px(getContext(), PADDINGWIDTH);
		float innerRingWidth = Utils.dp2px(getContext(), INNERRING_WIDTH_IN_DP1);
		float outterRingWidth = Utils.dp2px(getContext(), OUTTERRING_WIDTH_IN_DP);
		// The radii depend on width alone. The inner ring's centreline sits half an outer stroke
		// plus 1 px inside the track, so its outer edge overlaps the track by 3 dp minus 1 px. The
		// track is drawn afterwards and covers that overlap.
		float innerRadius1 = w / 2 - paddingWidth - outterRingWidth / 2 - 1;
		float outterRadius = w / 2 - paddingWidth;
		mPaint.setStyle(Paint.Style.STROKE);
		if(finish==1) {
			mGradient = new SweepGradient(getWidth() / 2, getHeight() / 2,
                RING_COLORS2, RING_COLOR_PERIODS1);
		}else if(finish==0) {
			mGradient = new SweepGradient(getWidth() / 2, getHeight() / 2,
	                RING_COLORS1, RING_COLOR_PERIODS1);
		}
		
		mPaint.setShader(mGradient);
		mPaint.setStrokeWidth(innerRingWidth);
		canvas.drawCircle(w / 2, h / 2, innerRadius1, mPaint);
		// The shader is cleared first because a paint with a shader ignores its colour.
		mPaint.setShader(null);
		mPaint.setColor(Color.parseColor("#e9ebef"));
    	mPaint.setStrokeWidth(outterRingWidth);
		canvas.drawCircle(w / 2.0f, h / 2.0f, outterRadius, mPaint);
		
		
		if (mCurrentCalories > 0) {
			// Insetting by the padding on every side puts the arc's centreline on outterRadius
			// when the view is square.
			mRectF.set(paddingWidth, paddingWidth, w - paddingWidth, h - paddingWidth);
			mGradient = new SweepGradient(getWidth() / 2, getHeight() / 2,
                RING_COLORS, RING_COLOR_PERIODS);
			mPaint.setShader(mGradient);
			mPaint.setStrokeWidth(outterRingWidth);
			
			// The arc sweeps clockwise from the top (-90). getDegreeByValue maps 0–18 to 0–108
			// degrees, 18–25 to 108–216, 25–32 to 216–288, and adds 62 degrees per 10 above 32.
			// For example, 20 gives 108 + 2/7 × 108, which truncates to 138.
			canvas.drawArc(mRectF, -90, getDegreeByValue(mCurrentCalories), false,mPaint);
            mPaint.setShader(null);
            
		}
		finish=0;
	}

	/**
	 * The parameter shadows the static field, so the assignment below names the class.
	 */
	public void setValues(final float currentCalories,int finish) {
		this.mCurrentCalories = currentCalories;
		CaloriesRing7.finish = finish;
		invalidate();
	}

}
