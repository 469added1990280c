/*
 * Draws a gauge whose value is mapped piecewise onto a 340° gradient arc that starts 10° right of
 * the top. An icon bitmap sits in the 20° opening at the top. setValues stores the value and
 * invalidates; onDraw then converts the value to degrees through getDegreeByValue and draws the
 * arc over a light track.
 */
package com.brarenia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.diabetes.R;
import com.brarenia.util.Utils;

public class CaloriesRing6 extends View {
	public final static int RING_WIDTH_IN_DP = 12;
	public final static int RING_THICKER_WIDTH_IN_DP = 15;
	public static final int[] RING_COLORS = {
			Color.parseColor("#23d996"), Color.parseColor("#29d76e"),
			Color.parseColor("#d3ae36"), Color.parseColor("#fb832c"),
			Color.parseColor("#23d9b3"), Color.parseColor("#23d996")
			};
	/**
	 * These pair index by index with RING_COLORS; both arrays hold 6 entries.
	 */
	public static final float[] RING_COLOR_PERIODS = { 0f, (float) 0.25,
			(float) 0.5, (float) 0.722, (float) 0.778, 1
	};
	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF mRectF = new RectF();
	Bitmap sportMap = null;
	float mCurrentCalories = 0;
	SweepGradient mGradient = null;
	static Typeface originTypeface;

	public CaloriesRing6(Context context) {
		super(context);
		// Both constructors decode the bitmap, because onDraw reads its width unconditionally.
		sportMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.xiaoren_icon);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public CaloriesRing6(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (originTypeface == null) {
			originTypeface = mPaint.getTypeface();
		}
		Resources res = getContext().getResources();
		sportMap = BitmapFactory.decodeResource(res, R.drawable.xiaoren_icon);

	}
	/**
	 * The bands are [0,18], up to 25, up to 32 and above. A negative value fails the first test
	 * but passes value<=25, so it gets the second colour.
	 */
	private String getColorByValue(float value){
		if(value>=0&&value<=18){
			return "#29b5ff";
		}else if(value<=25){
			return "#23d972";
		}else if(value<=32){
			return "#f3be4a";
		}else{
			return "#e050b6";
		}
	}
	/**
	 * Each band has its own slope. (0,18] maps to 0–98°, up to 25 maps to 98–206°, up to 32 maps
	 * to 206–278°, and above that adds 6.2° per unit, reaching 340° at 42. For example, 21.5 gives
	 * 98 + 3.5/7·108 = 152. onDraw calls this only for positive values.
	 */
	private int getDegreeByValue(float value){
		boolean isLower18 = value<=18;
		boolean isBigerThan0 = value>0;
		if(isBigerThan0&&isLower18){
			return (int) ((value/18f) * 98);
		}
		if(value<=25){
			return (int) (98+((value-18)/7f)* 108);
		}
		if(value<=32){
			return (int) (206+((value-25)/7f)* 72);
		}
		return (int) (278+((value-32)/10f)* 62);
		
	}
	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// The gradient is built lazily on the first draw, centred on the size the view has at that
		// moment.
		if (mGradient == null) {
			mGradient = new SweepGradient(getWidth() / 2, getHeight() / 2,
					RING_COLORS, RING_COLOR_PERIODS);
		}
		float ringWidth = Utils.dp2px(getContext(), RING_WIDTH_IN_DP);
		float ringWidthThick = Utils
				.dp2px(getContext(), RING_THICKER_WIDTH_IN_DP);
		float ringOffset = ringWidthThick / 2;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(ringWidth);
		mPaint.setColor(Color.parseColor("#eeeeee"));
		mRectF.set(ringOffset, ringOffset, w - ringOffset, h - ringOffset);
		// The track runs −80° to 260°, which leaves a 20° opening centred on the top.
		canvas.drawArc(mRectF, -80, 340, false, mPaint);
		// The bitmap is centred horizontally at y = 0 and fills the opening in the track.
		canvas.drawBitmap(sportMap, (int) (w / 2f - sportMap.getWidth()/2), 0, mPaint);
		if(mCurrentCalories>0){
			// The shader is applied only to the progress arc and cleared afterwards, so the track
			// and bitmap keep their plain colour on the next draw.
			mPaint.setShader(mGradient);
			canvas.drawArc(mRectF, -80, getDegreeByValue(mCurrentCalories), false,
					mPaint);
			mPaint.setShader(null);
		}

	}

	public void setValues(float curValue) {
		this.mCurrentCalories = curValue;
		this.invalidate();
	}
}
