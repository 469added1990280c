/*
 * Draws a four-part progress ring with a text value at its center. Each onDraw paints four grey
 * arcs, the centered text, then a blue arc over every quarter whose flag is set; setValues stores
 * the text and flags and invalidates. One Paint is shared, so style, color and stroke width are
 * reset before each pass.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.util.Utils;

import java.text.DecimalFormat;

public class StepCircle extends View {

	/**
	 * Ring stroke width in dp; the thicker value is used only to derive the inset of the ring's
	 * square.
	 */
	public static final int RING_WIDTH_IN_DP = 2;
	public static final int RING_THICKER_WIDTH_IN_DP = 8;
	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF mRectF = new RectF();
	DecimalFormat df = new DecimalFormat("0");;

	public StepCircle(Context context) {
		super(context);
	}

	public StepCircle(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Text shown until setValues is first called.
	 */
	String mCurrentValues = "12";

	int step = 0;
	boolean step1 = false;
	boolean step2 = false;
	boolean step3 = false;
	boolean step4 = false;

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		System.out.println("circle的患者===" + width +"===="+height);

		float ringWidth = Utils.dp2px(getContext(), RING_WIDTH_IN_DP);
		float ringThickerWidth = Utils.dp2px(getContext(), RING_THICKER_WIDTH_IN_DP);
		
		// A quarter of 8 dp, i.e. 2 dp, which leaves room for half of the 2 dp stroke inside the
		// view.
		float diaymoic = ringThickerWidth/4;

		/**
		 * 灰色的4段
		 */
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.parseColor("#dadada"));
		mPaint.setStrokeWidth(ringWidth);

		// 取居中的正方形区域
		if (width > height) {
			// Example: a 200x100 view with a 4 px inset gives left 54, top 4, right 146, bottom
			// 96, a 92 px square centered horizontally.
			mRectF.set((float) (diaymoic + (width - height) * 0.5), diaymoic, width - diaymoic - (float) ((width - height) * 0.5), height-diaymoic);
		} else {
			mRectF.set(0 + diaymoic, (float) (diaymoic + ((height - width) * 0.5)), width-diaymoic, height - diaymoic - (float) ((height - width) * 0.5));
		}
		// Arcs start at -87, 3, 93 and 183 degrees and sweep 84, so each quarter leaves a 6-degree
		// gap, the first starting just right of the top.
		canvas.drawArc(mRectF, -87f, 84f, false, mPaint);
		canvas.drawArc(mRectF, 3f, 84f, false, mPaint);
		canvas.drawArc(mRectF, 93f, 84f, false, mPaint);
		canvas.drawArc(mRectF, 183f, 84f, false, mPaint);

		String curr = mCurrentValues;
		/**
		 * 中间的数字(文本)部分
		 */
		mPaint.setColor(Color.parseColor("#474747"));
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(Utils.dp2px(getContext(), 1));
		mPaint.setTextSize(Utils.dp2px(getContext(), 20));
		float textCenterVerticalBaselineY = 0;

		// 文本内容的宽度
		float textWidth = mPaint.measureText(curr);

		// 获取文本内容的上下线,用于计算文字垂直居中的基线坐标
		Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		// Ascent is negative, so with ascent -30 and descent 8 the baseline sits 11 px below the
		// center, which centers the glyphs vertically.
		textCenterVerticalBaselineY = height / 2 + (-fontMetrics.descent - fontMetrics.ascent) / 2;
		// The x start is half the measured text width left of center, centering it horizontally.
		canvas.drawText(curr, (width / 2 - textWidth / 2), textCenterVerticalBaselineY, mPaint);

		/**
		 * 蓝色的进度段,按step1~step4分别绘制
		 */
		mPaint.setStrokeWidth(ringWidth);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.parseColor("#00a9ff"));
		if (width > height) {
			mRectF.set((float) (diaymoic + (width - height) * 0.5), diaymoic, width - diaymoic - (float) ((width - height) * 0.5), height-diaymoic);
		} else {
			mRectF.set(0 + diaymoic, (float) (diaymoic + ((height - width) * 0.5)), width-diaymoic, height - diaymoic - (float) ((height - width) * 0.5));
		}
		// Same angles as the grey arcs, so each flag covers exactly one grey quarter; step1 is the
		// top-right one.
		if(step1){
			canvas.drawArc(mRectF, -87, 84f, false, mPaint);
		}
		if(step2){
			canvas.drawArc(mRectF, 3f, 84f, false, mPaint);
		}
		if(step3){
			canvas.drawArc(mRectF, 93f, 84f, false, mPaint);
		}
		if(step4){
			canvas.drawArc(mRectF, 183f, 84f, false, mPaint);
		}
	}

	public void setValues(String curr,boolean step1,boolean step2,boolean step3,boolean step4) {
		mCurrentValues = curr;
		this.step1 = step1;
		this.step2 = step2;
		this.step3 = step3;
		this.step4 = step4;
		// Schedules a redraw so onDraw picks up the new text and flags.
		invalidate();
	}

}
