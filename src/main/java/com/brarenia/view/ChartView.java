/*
 * Draws a framed line chart in the top 7/15 of the given height with 50 px margins. The grid has
 * listWidth.get(0) × 6 columns of two sub-units each and one row per listHeight entry. Three
 * polylines are drawn on it: listavg in green, listabove and listbelow in red, with points spaced
 * evenly along x. initData stores the data and precomputes spacing, y offset and y scale for
 * onDraw. The lists start as null, so initData must run before the first draw.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class ChartView extends View {
	private int width = 0;
	private int height = 0;
	private String heightType = "";
	private String widthType = "";
	private List<Integer> listHeight = null;
	private List<Integer> listWidth = null;
	private List<Float> listavg;
	private List<Float> listabove;
	private List<Float> listbelow;
	private float dividerHeight = 0;
	private float dividerWidth = 0;
	private float divider = 0;
	private float firstheight = 0;

	Paint paint = null;

	public ChartView(final Context context, final AttributeSet attrs,
			final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint = new Paint();
	}

	public ChartView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
	}

	public ChartView(final Context context) {
		super(context);
		paint = new Paint();
	}

	@SuppressWarnings("unchecked")
	public void initData(final int width, final int height,
			final String heightType, final String widthType,
			final List listHeight, final List listWidth, final List listavg,
			final List listabove, final List listbelow) {
		this.width = width;
		this.height = height;
		this.heightType = heightType;
		this.widthType = widthType;
		this.listHeight = listHeight;
		this.listWidth = listWidth;
		this.listavg = listavg;
		this.listabove = listabove;
		this.listbelow = listbelow;
		// For example, height 1500 with 10 labels gives 60 px per row.
		dividerHeight = (this.height * 7 / 15 - 100f) / listHeight.size();
		// The raw List needs the Integer cast. A first entry of 3 gives 18 columns.
		dividerWidth = (this.width - 100f) / ((Integer) listWidth.get(0) * 6);
		// Under the tested prefix each row spans 2 units from 0, so 10 sits on row 5. Otherwise
		// each row spans 5 units from 40, so 45 sits on row 1.
		if (this.heightType.startsWith("体重")) {
			divider = 2;
			firstheight = 0f;
		} else {
			firstheight = 40f;
			divider = 5;
		}
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		paint.reset();
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(2f);
		paint.setAntiAlias(true);
		// 画坐标边框
		canvas.drawLine(50, 50, 50, height * 7 / 15 - 50, paint);
		canvas.drawLine(width - 50, 50, width - 50, height * 7 / 15 - 50, paint);
		canvas.drawLine(50, height * 7 / 15 - 50, width - 50, height * 7 / 15 - 50, paint);
		// 写字
		paint.setTextSize(25);
		canvas.drawText(heightType, 10, 30, paint);
		canvas.drawText(widthType, width / 2 - 50, height * 7 / 15 + 15, paint);
		// 画表格
		paint.setStrokeWidth(1);
		paint.setColor(Color.LTGRAY);
		// 画横线
		for (int i = 0; i < listHeight.size(); i++) {
			canvas.drawLine(50, height * 7 / 15 - 50 - dividerHeight * (i + 1), width - 50, height * 7 / 15 - 50 - dividerHeight * (i + 1), paint);
		}
		// 画竖线
		for (int i = 0; i < listWidth.get(0) * 6; i++) {
			// Every sixth line is drawn darker and thicker; these are the columns that carry the
			// red major labels.
			if ((i + 1) % 6 == 0) {
				paint.setColor(Color.DKGRAY);
				paint.setStrokeWidth(2);
			} else {
				paint.setStrokeWidth(1);
				paint.setColor(Color.LTGRAY);
			}
			canvas.drawLine(50 + dividerWidth * (i + 1), 50, 50 + dividerWidth * (i + 1), height * 7 / 15 - 50, paint);
		}
		// 写表格
		paint.setTextSize(20);
		paint.setColor(Color.DKGRAY);
		for (int i = 0; i < listHeight.size(); i++) {
			canvas.drawText("" + String.valueOf(listHeight.get(i)), 10, height * 7 / 15 - 50 - dividerHeight * (i + 1) + 10, paint);
			canvas.drawText("" + String.valueOf(listHeight.get(i)), width - 45, height * 7 / 15 - 50 - dividerHeight * (i + 1) + 10, paint);
		}
		// 写表格数字
		for (int i = 0; i < listWidth.get(0) * 6; i++) {
			// When (i+1) × 2 is a multiple of 12 (every sixth column), the label is the major
			// count (i+1)/6 in red. Other columns show the remainder 2, 4, 6, 8 or 10.
			if ((i + 1) * 2 % 12 == 0) {
				paint.setTextSize(25);
				paint.setColor(Color.RED);
				canvas.drawText("" + (i + 1) * 2 / 12, 45 + dividerWidth * (i + 1), height * 7 / 15 - 20, paint);
			} else {
				paint.setTextSize(15);
				paint.setColor(Color.DKGRAY);
				canvas.drawText("" + (i + 1) * 2 % 12, 45 + dividerWidth * (i + 1), height * 7 / 15 - 20, paint);
			}
		}
		// 画曲线
		paint.setStrokeWidth(2);
		// Points sit half a column apart starting at the left axis, so point k is at k sub-units.
		// Reaching the last column needs listWidth.get(0) × 12 + 1 points, and listabove and
		// listbelow need at least listavg.size() entries.
		for (int i = 0; i < listavg.size() - 1; i++) {
			paint.setColor(Color.GREEN);
			canvas.drawLine(50 + i * dividerWidth / 2, height * 7 / 15 - 50 - (listavg.get(i) - firstheight) / divider * dividerHeight, 50 + (i + 1) * dividerWidth / 2,
					height * 7 / 15 - 50 - (listavg.get(i + 1) - firstheight) / divider * dividerHeight, paint);
			paint.setColor(Color.RED);
			canvas.drawLine(50 + i * dividerWidth / 2, height * 7 / 15 - 50 - (listabove.get(i) - firstheight) / divider * dividerHeight, 50 + (i + 1) * dividerWidth
					/ 2, height * 7 / 15 - 50 - (listabove.get(i + 1) - firstheight) / divider * dividerHeight, paint);
			canvas.drawLine(50 + i * dividerWidth / 2, height * 7 / 15 - 50 - (listbelow.get(i) - firstheight) / divider * dividerHeight, 50 + (i + 1) * dividerWidth
					/ 2, height * 7 / 15 - 50 - (listbelow.get(i + 1) - firstheight) / divider * dividerHeight, paint);
		}

	}
}
