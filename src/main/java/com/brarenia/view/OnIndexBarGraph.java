/*
 * Renders a bar chart from Bar1 values over a light horizontal grid. Bars are scaled against the
 * largest value, so the tallest one reaches numLine*LINEBETWEEN pixels above the bottom. Each
 * bar's juice code picks a translucent color, the final bar gets the opaque form of that color,
 * and setValues replaces the list and redraws.
 */
package com.brarenia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.util.Utils;
import com.brarenia.diabetes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar Graph -- render the bar graph from a list of values.
 */
public class OnIndexBarGraph extends View {
	/**
	 * Static, so all instances share it and each onDraw recomputes it.
	 */
	private static int numLine;
	private static final int BARWIDTH = 15;
	private static final int LINEBETWEEN = 90;
	private static final String LINECOLOR = "#dedede";
	// 颜色数组
	private static final String[] BACKGROUD_COLORS = new String[] { "#32fa6767", "#32ffa22a", "#3263bba1", "#3247b2e5" };

	private static final int MAXVALUE = 10;
	boolean mMaxValueDynamic = false;

	private List<Bar1> mBars;

	String mTitle;
	String mValueName;
	String mLargerValueName;

	private Paint paint = new Paint();

	/**
	 * Attribute indices 0–3 supply the title, the dynamic-max flag and two value names; the
	 * one-argument constructor skips them.
	 */
	public OnIndexBarGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BarGraph);
		if (ta != null) {
			mTitle = ta.getString(0);
			mMaxValueDynamic = ta.getBoolean(1, false);
			mValueName = ta.getString(2);
			mLargerValueName = ta.getString(3);
			ta.recycle();
		}

		mBars = new ArrayList<Bar1>();
	}

	public OnIndexBarGraph(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BarGraph);
		if (ta != null) {
			mTitle = ta.getString(0);
			mMaxValueDynamic = ta.getBoolean(1, false);
			mValueName = ta.getString(2);
			mLargerValueName = ta.getString(3);
			ta.recycle();
		}

		mBars = new ArrayList<Bar1>();
	}

	public OnIndexBarGraph(Context context) {
		super(context);
		mBars = new ArrayList<Bar1>();
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// Integer division, so a height of 300 gives 3.
		numLine = height / LINEBETWEEN;

		// 画出坐标系统
		paint.setColor(Color.parseColor("#efefef"));
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1.0f);
		canvas.drawLine(0, 0, 0, canvas.getHeight(), paint);

		for (int j = 0; j < numLine + 1; j++) {
			paint.setColor(Color.parseColor(LINECOLOR));
			paint.setAntiAlias(true);
			paint.setStrokeWidth(1.0f);
			// There are numLine + 1 grid lines, 40 pixels apart from the bottom, each ending one
			// pixel higher than it starts.
			canvas.drawLine(0, height - j * 40, width, height - j * 40 - 1, paint);
		}

		// An empty list draws only the axis and the grid.
		if (mBars.size() > 0) {
			width = canvas.getWidth();
			height = canvas.getHeight();
			Bar1 maxValue = mBars.get(0);
			for (int i = 1; i < mBars.size(); i++) {

				if (mBars.get(i).getValue() > maxValue.getValue()) {
					maxValue = mBars.get(i);
				}
			}

			float rate;
			float space;// 每两个矩形间隔
			// Every operand is int, so the gap is truncated: width 400 with 5 bars gives (400 -
			// 105) / 6 = 49.
			space = (width - (mBars.size() + 2) * BARWIDTH) / (mBars.size() + 1);

			// Covers all bars but the last; bar i's left edge is (space + BARWIDTH) * (i + 1),
			// which gives 64, 128 and so on in the example above.
			for (int i = 0; i < mBars.size() - 1; i++) {
				Bar1 bar = mBars.get(i);
				// Juice codes 2, 1, 0 and -1 map to the four colors; any other code keeps whatever
				// color the paint last held.
				if (bar.getJuice() == 2) {
					paint.setColor(Color.parseColor(BACKGROUD_COLORS[0]));
				} else if (bar.getJuice() == 1) {
					paint.setColor(Color.parseColor(BACKGROUD_COLORS[1]));
				} else if (bar.getJuice() == 0) {
					paint.setColor(Color.parseColor(BACKGROUD_COLORS[2]));
				} else if (bar.getJuice() == -1) {
					paint.setColor(Color.parseColor(BACKGROUD_COLORS[3]));
				}
				// rate is the bar's percentage of the maximum, so the tallest bar is numLine * 90
				// pixels tall, which is 270 in a 300-pixel view.
				rate = (float) 100 * bar.getValue() / maxValue.getValue();

				paint.setAntiAlias(true);
				paint.setStrokeWidth(5);
				canvas.drawRect((space + BARWIDTH) * (i + 1), height - rate * (numLine * LINEBETWEEN) / 100, (space + BARWIDTH) * (i + 1) + BARWIDTH,
						height, paint);
			}
			// The last bar is drawn at slot mBars.size() in the opaque color; with 5 bars at width
			// 400 it spans x 320 to 335.
			Bar1 bar_last = mBars.get(mBars.size() - 1);
			if (bar_last.getJuice() == 2) {
				paint.setColor(Color.parseColor("#fa6767"));
			} else if (bar_last.getJuice() == 1) {
				paint.setColor(Color.parseColor("#ffa22a"));
			} else if (bar_last.getJuice() == 0) {
				paint.setColor(Color.parseColor("#63bba1"));
			} else if (bar_last.getJuice() == -1) {
				paint.setColor(Color.parseColor("#47b2e5"));
			}
			rate = (float) 100 * bar_last.getValue() / maxValue.getValue();

			paint.setAntiAlias(true);
			paint.setStrokeWidth(5);
			canvas.drawRect((space + BARWIDTH) * mBars.size(), height - rate * (numLine * LINEBETWEEN) / 100, (space + BARWIDTH) * mBars.size() + BARWIDTH,
					height, paint);
		}
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show on the next redraw.
	 */
	public void setValues(List<Bar1> bars) {
		mBars = bars;
		invalidate();
	}

}
