/*
 * Draws a three-stage day-progress ring whose three faint track arcs are separated by small gaps.
 * setValues records the day, the required days and the stage, then invalidates. onDraw fills
 * earlier stages completely and the current stage in part, in a solid green, and prints the
 * running day total in the centre. Stages 1 and 2 are fixed at 14 days over 95°, while stage 3
 * scales by needDay over 90°. A "|" tick at the top, "天" under the number and "28+N" at the left
 * finish the face.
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
 * 成就闯关View
 */
public class CaloriesRing4 extends View {

	/**
	 * This is the thin track stroke; the thick value is used only to work out the inset.
	 */
	public final static int RING_WIDTH_IN_DP = 2;
	public final static int RING_THICKER_WIDTH_IN_DP = 8;
	public static final int[] RING_COLORS = { Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"),
			Color.parseColor("#ffffff"), Color.parseColor("#ffffff") };
	public static final float[] RING_COLOR_PERIODS = { 0f, (float) 0.25, (float) 0.5, (float) 0.75, 1 };
	public final static int RING_COLOR = Color.parseColor("#2fffffff");
	public final static int WEIGHT_FONT_COLOR = Color.parseColor("#ffffff");
	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF mRectF = new RectF();
	DecimalFormat df = new DecimalFormat("0");
	DecimalFormat df1 = new DecimalFormat("00");
	static Typeface originTypeface;
	static Typeface typeface;
	/**
	 * Days counted within the current stage, not the overall total.
	 */
	int cureentDay = 0;// 当前天数
	int needDay = 0;// 需要的天数
	/**
	 * Expected values are 1, 2 or 3. Any other value draws no fill and shows a total of 0.
	 */
	int stage = 0;// 当前阶段

	public CaloriesRing4(Context context) {
		super(context);
	}

	public CaloriesRing4(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The custom font loads once per process and is shared statically by every instance.
		if (originTypeface == null) {
			originTypeface = mPaint.getTypeface();
			typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCondensedBold.ttf");
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		float ringWidth = Utils.dp2px(getContext(), RING_WIDTH_IN_DP);
		float ringWidthThick = Utils.dp2px(getContext(), RING_THICKER_WIDTH_IN_DP);
		float ringOffset = ringWidthThick / 2;

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(RING_COLOR);
		mPaint.setStrokeWidth(ringWidth);
		mRectF.set(ringOffset, ringOffset, w - ringOffset, h - ringOffset);
		// The segments cover −90°…5°, 15°…110° and 120°…210°, with 10° gaps between them and a 60°
		// opening at the upper left.
		canvas.drawArc(mRectF, -90, 95, false, mPaint);
		canvas.drawArc(mRectF, 15, 95, false, mPaint);
		canvas.drawArc(mRectF, 120, 90, false, mPaint);
		mPaint.setShader(null);
		// A day of 0 leaves all three segments unfilled, even for a later stage.
		if (cureentDay != 0) {
			mPaint.setColor(Color.parseColor("#6cf200"));
			// This width is in raw pixels, not dp, unlike the track.
			mPaint.setStrokeWidth(6);
			mRectF.set(ringOffset, ringOffset, w - ringOffset, h - ringOffset);
			if (stage == 1) {// 第一阶段
				// Only days 0–14 stay within the 95° segment. For example, day 7 gives
				// (int)(7/14·95) = 47°.
				int d = (int) (cureentDay / 14F * 95);
				canvas.drawArc(mRectF, -90, d, false, mPaint);
			} else if (stage == 2) {// 第二阶段
				// The finished first stage is drawn in full before the partial second one.
				canvas.drawArc(mRectF, -90, 95, false, mPaint);
				int d = (int) (cureentDay / 14F * 95);
				canvas.drawArc(mRectF, 15, d, false, mPaint);
			} else if (stage == 3) {
				canvas.drawArc(mRectF, -90, 95, false, mPaint);
				canvas.drawArc(mRectF, 15, 95, false, mPaint);
				// With needDay 14 and day 7: 7/14 × 90 = 45°.
				int d = (int) (cureentDay / ((float) needDay) * 90);
				canvas.drawArc(mRectF, 120, d, false, mPaint);
			}
		}
		// The displayed total adds the 14-day stages already completed. For example, stage 2 and
		// day 3 show 17, and stage 3 and day 5 show 33.
		int daynum = 0;
		if (stage == 1) {// 第一阶段
			daynum = cureentDay;
		} else if (stage == 2) {// 第二阶段
			daynum = cureentDay + 14;
		} else if (stage == 3) {
			daynum = cureentDay + 28;
		}
		String weightText = "";
		if (daynum < 10) {
			weightText = df.format(0);
			weightText = "" + daynum;
		} else {
			weightText = df1.format(10);
			weightText = "" + daynum;
		}
		mPaint.setColor(WEIGHT_FONT_COLOR);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(Utils.dp2px(getContext(), 1));
		mPaint.setTextSize(Utils.dp2px(getContext(), 25));
		mPaint.setTypeface(typeface);
		float weightWidth = mPaint.measureText(weightText);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		float weightHeight = -fm.descent - fm.ascent;
		// The number is shifted right by the inset and its baseline sits 0.3 of the text height
		// below centre.
		canvas.drawText(weightText, w / 2f - weightWidth / 2f + ringOffset, (float) (h / 2f + weightHeight * 0.3), mPaint);
		mPaint.setTypeface(originTypeface);

		mPaint.setTextSize(Utils.dp2px(getContext(), 12));
		String strRes = "天";
		float weightWidth1 = mPaint.measureText(strRes);
		Paint.FontMetrics fm1 = mPaint.getFontMetrics();
		// "天" sits 1.5 of its own 12dp text heights below the number's baseline.
		canvas.drawText(strRes, w / 2f - weightWidth1 / 2f, (float) (h / 2f + weightHeight / 2 + 1.5 * (-fm1.descent - fm1.ascent)), mPaint);
		mPaint.setTextSize(Utils.dp2px(getContext(), 8));
		strRes = "|";
		weightWidth1 = mPaint.measureText(strRes);
		// The tick marks the top of the ring. Its baseline uses the 12dp metrics held in fm1, not
		// the 8dp size just set.
		canvas.drawText(strRes, (float) (w / 2f - weightWidth1 * 0.5), (float) (0 + 0.8 * (-fm1.descent - fm1.ascent)), mPaint);
		// 画属性度量名------end

		// 画属性度量名------begin
		mPaint.setTextSize(Utils.dp2px(getContext(), 10));
		strRes = "28+N";
		mPaint.measureText(strRes);
		// The label starts at the left edge, about a quarter of the width down, beside the opening
		// between the last and first segments.
		canvas.drawText(strRes, 0, (float) (0.25 * w + 0.1 * (-fm1.descent - fm1.ascent)), mPaint);
		// 画属性度量名------end
	}

	/**
	 * Parameters arrive in the order day, needDay, stage but are assigned in any order. All three
	 * are read together on the next draw.
	 */
	public void setValues(int cureentDay, int needDay, int stage) {
		this.cureentDay = cureentDay;
		this.stage = stage;
		this.needDay = needDay;
		invalidate();
	}
}
