/*
 * Draws a monitoring ring that has a 300° track from the top and an orange arc sized to
 * current/total of that sweep. The current value appears as an integer in the centre, with "糖点"
 * below it, a "|" tick at the top and the total at the upper left. setValues stores both numbers
 * and invalidates so onDraw repaints from them. One Paint is reused throughout, so each step sets
 * its own style, width, colour and typeface.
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

import java.text.DecimalFormat;

/**
 * 限时监测
 */
public class CaloriesRing5  extends View{

	public final static int RING_WIDTH_IN_DP = 2;
	public final static int RING_THICKER_WIDTH_IN_DP = 8;
	public static final int[] RING_COLORS = { Color.parseColor("#ffffff"),
			Color.parseColor("#ffffff"), Color.parseColor("#ffffff"),
			Color.parseColor("#ffffff"), Color.parseColor("#ffffff") };
	public static final float[] RING_COLOR_PERIODS = { 0f, (float) 0.25,
			(float) 0.5, (float) 0.75, 1 };
	public final static int RING_COLOR = Color.parseColor("#2fffffff");
	public final static int WEIGHT_FONT_COLOR = Color.parseColor("#ffffff");
	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF mRectF = new RectF();
	DecimalFormat df = new DecimalFormat("0");
	DecimalFormat df1 = new DecimalFormat("00");
	static Typeface originTypeface;
	static Typeface typeface;
	/**
	 * Read by onDraw as the progress numerator and as the centre number.
	 */
	float mCurrentValues = 0;// 当前测量值
	/**
	 * Read by onDraw as the progress denominator and as the corner label.
	 */
	float mToalValues = 0;// 总的测量值
	String colors;
	public CaloriesRing5(Context context) {
		super(context);
	}

	public CaloriesRing5(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The custom font is loaded only on the first construction through the two-argument
		// constructor, then shared statically.
		if (originTypeface == null) {
			originTypeface = mPaint.getTypeface();
			typeface = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/DINCondensedBold.ttf");
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		float ringWidth = Utils.dp2px(getContext(), RING_WIDTH_IN_DP);
		float ringWidthThick = Utils
				.dp2px(getContext(), RING_THICKER_WIDTH_IN_DP);
		float ringOffset = ringWidthThick / 2;

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(RING_COLOR);
		mPaint.setStrokeWidth(ringWidth);
		mRectF.set(ringOffset, ringOffset, w - ringOffset, h - ringOffset);
		// The track runs from −90° for 300°, leaving a 60° opening at the upper left.
		canvas.drawArc(mRectF, -90, 300, false, mPaint);
		mPaint.setShader(null);
		// A current value of 0 draws no progress arc at all.
		if (this.mCurrentValues != 0) {
			mPaint.setColor(Color.parseColor("#ffa800"));
			mPaint.setStrokeWidth(6);
			mRectF.set(ringOffset, ringOffset, w - ringOffset, h - ringOffset);
			// The angle is truncated to whole degrees. For example, current 5 and total 20 give
			// 0.25·300 = 75°.
			float angle = (mCurrentValues / mToalValues) * 300;
			canvas.drawArc(mRectF, -90, (int) angle, false, mPaint);
		}
	
		// 按占位文字的宽度居中
		String weightText = "";
		// The cast drops the fraction, so 7.9 shows as "7".
		String valueText = "" + (int)mCurrentValues;
		// "0" stands in for one digit and "10" for two, so one- and two-digit values are centred
		// by a fixed width rather than their own. Values of three or more digits still use the
		// two-digit width.
		if (mCurrentValues < 10) {
			weightText = df.format(0);
		} else {
			weightText = df1.format(10);
		}
		mPaint.setColor(WEIGHT_FONT_COLOR);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(Utils.dp2px(getContext(), 1));
		mPaint.setTextSize(Utils.dp2px(getContext(), 25));
		mPaint.setTypeface(typeface);
		float weightWidth = mPaint.measureText(weightText);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		float weightHeight = -fm.descent - fm.ascent;
		// The centring is offset right by the inset, and the baseline sits 0.3 of the text height
		// below centre.
		canvas.drawText(valueText, w / 2f - weightWidth / 2f + ringOffset,
				(float) (h / 2f + weightHeight * 0.3), mPaint);
		mPaint.setTypeface(originTypeface);

		mPaint.setTextSize(Utils.dp2px(getContext(), 12));
		String strRes = "糖点";
		float weightWidth1 = mPaint.measureText(strRes);
		Paint.FontMetrics fm1 = mPaint.getFontMetrics();
		// The label sits 1.5 of its own text heights below the number's baseline.
		canvas.drawText(strRes, w / 2f - weightWidth1 / 2f,
				(float) (h / 2f + weightHeight / 2 + 1.5 * (-fm1.descent - fm1.ascent)),
				mPaint);
		mPaint.setTextSize(Utils.dp2px(getContext(), 8));
		strRes = "|";
		weightWidth1 = mPaint.measureText(strRes);
		// The tick's baseline comes from the 12dp metrics in fm1, not the 8dp size.
		canvas.drawText(strRes, (float) (w / 2f - weightWidth1 * 0.5),
				(float) (0 + 0.8 * (-fm1.descent - fm1.ascent)), mPaint);
		// 画属性度量名------end

		// 画属性度量名------begin
		strRes = ""+(int)mToalValues;
		mPaint.setTextSize(Utils.dp2px(getContext(), 12));
		float dateWidth = mPaint.measureText(strRes);
		// The total sits near the left edge, about a quarter of the width down, next to the
		// track's opening. For example, w=300 and a 20px-wide label give x = 20.1 − 2 = 18.1.
		canvas.drawText(strRes, (float) (w * 0.067 - 0.1 * dateWidth), (float) (0.25 * w + 0.1 * (-fm1.descent - fm1.ascent)), mPaint);
		// 画属性度量名------end
	}

	/**
	 * 设置值
	 */
	public void setValues(float start, float end){
		this.mCurrentValues = start;
		this.mToalValues = end;
		this.invalidate();
	}
}
