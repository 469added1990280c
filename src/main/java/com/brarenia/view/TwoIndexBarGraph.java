/*
 * Draws a vertical bar chart of paired readings over a light grid. For each index, maxDates gives
 * the bar top and minDates the split point, and both are scaled against the largest value in
 * maxDates. Each bar but the last is two stacked rectangles, one from min up to max and one from
 * min down to the bottom. The last bar is one rectangle from its max to the bottom. setValues
 * supplies both lists and triggers the redraw; the constructors only read styled attributes and
 * start with empty lists.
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
 * 内部视图，可以自动检测flag以选择显示对应背景
 */
public class TwoIndexBarGraph extends View {

	private Paint paint = new Paint();

	/**
	 * Static, so every instance shares it; it is recomputed at the start of each draw from the
	 * canvas height.
	 */
	private static int numLine;
	private static final int MAXVALUE = 10;
	private static final int LINEBETWEEN = 90;
	private static final int BARWIDTH = 15;
	private static final String LINECOLOR = "#dedede";
	private static final String[] BACKGROUD_COLORS = {  "#1afa6767", "#1affa22a", "#1a63bba1", "#1a47b2e5" };
	private static final String[] BACKGROUD_COLORS1 = {  "#32fa6767", "#32ffa22a", "#3263bba1", "#3247b2e5" };
	private static final String[] BACKGROUD_COLORS2 = {  "#fa6767", "#ffa22a", "#63bba1", "#47b2e5" };
	private List<Bar1> maxDates, minDates;
	boolean mMaxValueDynamic = false;
	String mTitle, mValueName, mLargerValueName;

	public TwoIndexBarGraph(Context context) {
		super(context);
		minDates = new ArrayList<Bar1>();
		maxDates = new ArrayList<Bar1>();
	}

	public TwoIndexBarGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray arr  = context.obtainStyledAttributes( attrs, R.styleable.BarGraph);
		if(arr!=null){
		mTitle = arr.getString(0);
		mMaxValueDynamic = arr.getBoolean(1, false);
		mValueName = arr.getString(2);
		mLargerValueName = arr.getString(3);
		arr.recycle();
		}
		minDates = new ArrayList<Bar1>();
		maxDates = new ArrayList<Bar1>();
	}

	public TwoIndexBarGraph(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray arr  = context.obtainStyledAttributes( attrs, R.styleable.BarGraph);
		if(arr!=null){
		mTitle = arr.getString(0);
		mMaxValueDynamic = arr.getBoolean(1, false);
		mValueName = arr.getString(2);
		mLargerValueName = arr.getString(3);
		arr.recycle();
		}
		minDates = new ArrayList<Bar1>();
		maxDates = new ArrayList<Bar1>();
	}

	@Override
	public void onDraw(Canvas canvas) {
		numLine = canvas.getHeight() / Utils.px2dp(getContext(),LINEBETWEEN);
		paint.setColor(Color.parseColor("#efefef"));
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		canvas.drawLine(0, 0, 0, canvas.getHeight(), paint);
		// Draws numLine + 1 grid lines, 40 px apart, upward from the bottom edge.
		for (int i = 0; i < numLine + 1; i++) {
			paint.setColor(Color.parseColor(LINECOLOR));
			paint.setAntiAlias(true);
			paint.setStrokeWidth(1);
			canvas.drawLine(0, canvas.getHeight() - (i * 40), canvas
					.getWidth(), canvas.getHeight() - (i * 40) - 1, paint);
		}

		if (maxDates.size() > 0) {
			Bar1 max = maxDates.get(0);
			for (int i = 1; i < maxDates.size(); i++) {
				max = maxDates.get(i).getValue() > max.getValue() ? maxDates
						.get(i) : max;
			}
			// Gap between bars, computed with integer division before it becomes a float: width
			// 500 and four bars give (500 - 90) / 5 = 82, so bar i starts at (i + 1) * 97.
			float left = (canvas.getWidth() - (15 * (2 + maxDates.size())))
					/ (maxDates.size() + 1);
			// minDates is read at the same positions as maxDates, so it must be at least as long.
			for (int i = 0; i < maxDates.size() - 1; i++) {
				Bar1 maxBar = maxDates.get(i);
				Bar1 minBar = minDates.get(i);
				float maxRate = maxBar.getValue() / max.getValue();
				float minRate = minBar.getValue() / max.getValue();
				// A pair whose minimum lies above its maximum is skipped, not drawn upside down.
				if (maxRate < minRate)
					continue;
				paint.setAntiAlias(true);
				paint.setStrokeWidth(2);
				// When both readings have juice 1, entry 2 of the colour arrays is used; any other
				// case uses entry 0.
				if (maxBar.getJuice() == 1 && minBar.getJuice() == 1) {
					paint.setColor(Color.parseColor(BACKGROUD_COLORS[2]));
				} else {
					paint.setColor(Color.parseColor(BACKGROUD_COLORS[0]));
				}

				canvas.drawRect((i + 1) * (15 + left), canvas.getHeight()
						* (1 - maxRate), BARWIDTH + (i + 1) * (15 + left),
						canvas.getHeight() * (1 - minRate), paint);
				if (maxBar.getJuice() == 1 && minBar.getJuice() == 1) {
					paint.setColor(Color.parseColor(BACKGROUD_COLORS1[2]));
				} else {
					paint.setColor(Color.parseColor(BACKGROUD_COLORS1[0]));
				}
				canvas.drawRect((i + 1) * (15 + left), canvas.getHeight()
						* (1 - minRate), BARWIDTH + (i + 1) * (15 + left),
						canvas.getHeight(), paint);
			}
			// The last pair is drawn once, as a single rectangle from its maximum to the bottom,
			// in a BACKGROUD_COLORS2 colour.
			Bar1 maxBar = maxDates.get(maxDates.size() - 1);
			Bar1 minBar = minDates.get(maxDates.size() - 1);
			if (maxBar.getJuice() == 1 && minBar.getJuice() == 1) {
				paint.setColor(Color.parseColor(BACKGROUD_COLORS2[2]));
			} else {
				paint.setColor(Color.parseColor(BACKGROUD_COLORS2[0]));
			}
			float maxRate = maxBar.getValue() / max.getValue();
			float minRate = minBar.getValue() / max.getValue();
			if (maxRate >= minRate) {
				paint.setAntiAlias(true);
				paint.setStrokeWidth(2);
				canvas.drawRect(maxDates.size() * (left + 15), canvas
						.getHeight()
						* (1 - maxRate), BARWIDTH
						+ maxDates.size() * (left + 15), canvas.getHeight(),
						paint);
			}

		}

	}

	/**
	 * The lists are stored as passed, so neither may be null when the next draw runs.
	 */
	public void setValues(List<Bar1> minInputDates, List<Bar1> maxInputDates) {
		this.minDates = minInputDates;
		this.maxDates = maxInputDates;
		invalidate();
	}
}
