/*
 * Draws a single rounded bar that rises from the bottom to value/max of the view height, colored
 * by the data's judge code. The selection flag picks an opaque color when the bar is selected and
 * a translucent one otherwise, and both setters store their input and invalidate so onDraw
 * repaints.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.bean.GroupData1;
import com.brarenia.util.Utils;

public class ListBar1 extends View {

	float barRadius = Utils.dp2px(getContext(), 2);
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ListBar1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	boolean isSelected = false;
	private RectF rectF = new RectF();

	GroupData1 mData = new GroupData1();

	/**
	 * Opaque colors for judge codes 0–4, where 3 and 4 share one color; any other code yields an
	 * empty string, which Color.parseColor rejects.
	 */
	public String getColorByJudge(int mJudge) {
		String mColor = "";
		switch (mJudge) {
		case 0:
			mColor = "#47b2e5";
			break;
		case 1:
			mColor = "#63bba1";
			break;
		case 2:
			mColor = "#ffa22a";
			break;
		case 3:
			mColor = "#fa6767";
			break;
		case 4:
			mColor = "#fa6767";
			break;
		}
		return mColor;
	}

	/**
	 * The same colors with an alpha prefix, used while the bar is not selected.
	 */
	public String getColorByJudge1(int mJudge) {
		String mColor = "";
		switch (mJudge) {

		case 0:
			mColor = "#3047b2e5";
			break;
		case 1:
			mColor = "#3063bba1";
			break;
		case 2:
			mColor = "#30ffa22a";
			break;
		case 3:
			mColor = "#30fa6767";
			break;
		case 4:
			mColor = "#30fa6767";
			break;
		}
		return mColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		System.out.println("onDraw===============================" + mData.getJudge());
		// A zero value leaves nothing to draw, and a zero max would divide by zero, so either one
		// skips drawing.
		if (mData.getValue() == 0 || mData.getMax() == 0) {
			return;
		}
		paint.setStrokeWidth(2f);
		if (!isSelected) {
			String mColor1 = getColorByJudge1(mData.getJudge());
			paint.setColor(Color.parseColor(mColor1));
		} else {
			String mColor11 = getColorByJudge(mData.getJudge());
			paint.setColor(Color.parseColor(mColor11));
		}

		// With value/max 0.25 and height 200, the bar spans y 150 to 200.
		rectF.set(width * 0.22222222f, (1 - mData.getValue() / mData.getMax()) * height, width * 0.7777778f, height);
		canvas.drawRoundRect(rectF, barRadius, barRadius, paint);
	}

	public void setItemSelected(boolean selected) {
		isSelected = selected;
		invalidate();
	}

	public void setValue(GroupData1 mData) {
		System.out.println("setValue===============================");
		this.mData = mData;
		invalidate();
	}

}
