/*
 * Draws one stacked bar from a GroupData: an opaque band between the big and small levels sits on
 * a translucent base that runs from the small level to the bottom, and both are scaled by max
 * against the view height. setValue swaps in new data and redraws, and the judge codes pick the
 * colors.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.bean.GroupData;
import com.brarenia.util.Utils;

public class ListBar extends View {

	/**
	 * Field initializers run after the View constructor, so getContext() is already set here.
	 */
	float barRadius = Utils.dp2px(getContext(), 2);
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ListBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private RectF rectF = new RectF();

	GroupData mData = new GroupData();

	/**
	 * Gives the base color, which is the getColorByJudge1 color with an alpha prefix; codes
	 * outside 0–3 return an empty string, which Color.parseColor rejects.
	 */
	public String getColorByJudge(int mJudge) {
		String mColor = "";
		switch (mJudge) {

		case 0:
			mColor = "#3263bba2";
			break;
		case 1:
			mColor = "#32e3425e";
			break;
		case 2:
			mColor = "#32f45243";
			break;
		case 3:
			mColor = "#322f2f2f";
			break;

		}
		return mColor;
	}

	public String getColorByJudge1(int mJudge) {
		String mColor = "";
		switch (mJudge) {
		case 0:
			mColor = "#63bba2";
			break;
		case 1:
			mColor = "#e3425e";
			break;
		case 2:
			mColor = "#f45243";
			break;
		case 3:
			mColor = "#2f2f2f";
			break;

		}
		return mColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		float w = canvas.getWidth();
		float h = canvas.getHeight();
		System.out.println("===宽高是" + height + "..." + width);
		System.out.println("====canvas的宽高是" + h + "..." + w);
		if (mData.getBig() == 0 || mData.getSmall() == 0) {
			return;
		}
		paint.setStrokeWidth(2f);
		String mColor1 = getColorByJudge1(mData.getBigger_judge());
		paint.setColor(Color.parseColor(mColor1));
		// With big/max 0.8, small/max 0.3 and height 100, this band runs from y 20 to 70 and the
		// base from 70 to 100, between 2/9 and 7/9 of the width.
		rectF.set(width * 0.22222222f, (1 - mData.getBig() / mData.getMax()) * height, width * 0.7777778f, (1 - mData.getSmall() / mData.getMax()) * height);
		canvas.drawRoundRect(rectF, barRadius, barRadius, paint);
		String mColor11 = getColorByJudge(mData.getSmall_judge());
		paint.setColor(Color.parseColor(mColor11));
		rectF.set(width * 0.22222222f, (1 - mData.getSmall() / mData.getMax()) * height, width * 0.7777778f, height);
		canvas.drawRoundRect(rectF, barRadius, barRadius, paint);
	}

	public void setValue(GroupData mData) {
		this.mData = mData;
		invalidate();
	}

}
