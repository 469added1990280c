/*
 * Draws a plain bar chart of a float array. Each bar's height is its value divided by the largest
 * value, times the canvas height. The bars are 35 px wide with 15 px gaps and are centred
 * horizontally; the bar at the chosen index uses the stronger colour.
 */
package com.brarenia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.diabetes.R;

public class BarGraph1 extends View {
	private Paint paint = new Paint();
	private float[] mBars;
	private int index;
	private static final int BARWIDTH = 30;
	private static final int CHOOSECOLOR = Color.parseColor("#63bba1");
	private static final int UNCHOOSECOLOR = Color.parseColor("#5063bba1");

	public BarGraph1(Context context) {
		super(context);
		mBars = new float[0];
	}

	public BarGraph1(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The BarGraph attributes are obtained and recycled here without reading any of them.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.BarGraph);
		if (ta != null) {
			ta.recycle();
		}
		mBars = new float[0];
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (mBars.length > 0) {
			float sum = mBars[0];
			for (int i = 1; i < mBars.length; i++) {
				sum = mBars[i] > sum ? mBars[i] : sum;
			}
			// Left margin that centres the row: 3 bars on a 300 px canvas give (300 - 105 - 30) /
			// 2 = 82.
			int left = (canvas.getWidth() - mBars.length * 35 - (mBars.length - 1) * 15) / 2;
			for (int i = 0; i < mBars.length; i++) {
				float percent = mBars[i] / sum;

				paint.setAntiAlias(true);
				paint.setStrokeWidth(2);
				if (i != index) {
					paint.setColor(BarGraph1.UNCHOOSECOLOR);
				} else {
					paint.setColor(BarGraph1.CHOOSECOLOR);
				}

				canvas.drawRect(i * (15 + 35) + left, canvas.getHeight()
						* (1 - percent), i * (15 + 35) + left + 35,
						canvas.getHeight(), paint);
			}

		}

	}

	/**
	 * Stores the caller's array reference and the highlighted index, then redraws.
	 */
	public void setValues(float[] mBars, int index) {
		this.mBars = mBars;
		this.index = index;
		invalidate();

	}

}
