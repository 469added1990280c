/*
 * Draws a framed line chart in the top 7/15 of the given height, with 50 px margins, one column
 * per listWidth entry and one row per listHeight entry. On top of the grid it draws three
 * polylines: listavg in green, listabove and listbelow in red, at x positions taken from
 * listWidths. initData stores everything and precomputes spacing and the y offset and scale that
 * onDraw reads. The lists start as null, so initData must be called before the view first draws.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class ChartHWView extends View {
	private int width = 0;
	private int height = 0;
	private String heightType = "";
	private String widthType = "";
	private List<Integer> listHeight = null;
	private List<Integer> listWidth = null;
	private List<Float> listavg;
	private List<Float> listabove;
	private List<Float> listbelow;
	private List<Float> listWidths;
	private float dividerHeight = 0;
	private float dividerWidth = 0;
	private float divider = 0;
	private float firstheight = 0;

	Paint paint = null;

	public ChartHWView(final Context context, final AttributeSet attrs,
			final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint = new Paint();
	}

	public ChartHWView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
	}

	public ChartHWView(final Context context) {
		super(context);
		paint = new Paint();
	}

	@SuppressWarnings("unchecked")
	public void initData(final int width, final int height,
			final String heightType, final String widthType,
			final List listHeight, final List listWidth, final List listavg,
			final List listabove, final List listbelow, final List listWidths) {
		this.width = width;
		this.height = height;
		this.heightType = heightType;
		this.widthType = widthType;
		this.listHeight = listHeight;
		this.listWidth = listWidth;
		this.listavg = listavg;
		this.listabove = listabove;
		this.listbelow = listbelow;
		// For example, height 1500 with 10 labels gives (700 − 100)/10 = 60 px per row.
		dividerHeight = (this.height * 7 / 15 - 100f) / listHeight.size();
		dividerWidth = (this.width - 100f) / Integer.valueOf(listWidth.size());
		this.listWidths = listWidths;
		// Under the tested prefix each row spans 2 units and firstheight is 2 below the first
		// label, so a value equal to listHeight.get(0) sits on row 1. Otherwise rows span 5 units
		// from 40, so 45 sits on row 1.
		if (this.heightType.startsWith("体重")) {
			divider = 2;
			firstheight = this.listHeight.get(0) - 2f;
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
		for (int i = 0; i < Integer.valueOf(listWidth.size()); i++) {
			canvas.drawLine(50 + dividerWidth * (i + 1), 50, 50 + dividerWidth * (i + 1), height * 7 / 15 - 50, paint);
		}
		// 写表格
		paint.setTextSize(20);
		paint.setColor(Color.DKGRAY);
		// Row i+1 carries listHeight.get(i). Points line up with these labels only when the labels
		// step by divider.
		for (int i = 0; i < listHeight.size(); i++) {
			canvas.drawText("" + String.valueOf(listHeight.get(i)), 10, height * 7 / 15 - 50 - dividerHeight * (i + 1) + 10, paint);
			canvas.drawText("" + String.valueOf(listHeight.get(i)), width - 45, height * 7 / 15 - 50 - dividerHeight * (i + 1) + 10, paint);
		}
		// 写表格数字
		for (int i = 0; i < listWidth.size(); i++) {
			paint.setTextSize(15);
			paint.setColor(Color.DKGRAY);
			// Only the first entry is read, and column i+1 is labelled first + 5i. The labels
			// therefore assume 5-unit steps whatever the other entries hold.
			canvas.drawText("" + (listWidth.get(0) + i * 5), 45 + dividerWidth * (i + 1), height * 7 / 15 - 20, paint);
		}
		// 画曲线
		paint.setStrokeWidth(2);
		// Each step joins point i to i+1, so listWidths, listabove and listbelow need at least
		// listavg.size() entries.
		for (int i = 0; i < listavg.size() - 1; i++) {
			paint.setColor(Color.GREEN);
			// The x value v maps to (v − first + 5)/5 columns. With a first entry of 50, v = 60
			// gives 3 columns, which is the column labelled 60.
			canvas.drawLine(50 + (listWidths.get(i) - listWidth.get(0) + 5) / 5f * dividerWidth, height * 7 / 15 - 50 - (listavg.get(i) - firstheight) / divider
					* dividerHeight, 50 + (listWidths.get(i + 1) - listWidth.get(0) + 5) / 5f * dividerWidth, height * 7 / 15 - 50 - (listavg.get(i + 1) - firstheight)
					/ divider * dividerHeight, paint);
			paint.setColor(Color.RED);
			canvas.drawLine(50 + (listWidths.get(i) - listWidth.get(0) + 5) / 5f * dividerWidth, height * 7 / 15 - 50 - (listabove.get(i) - firstheight) / divider
					* dividerHeight, 50 + (listWidths.get(i + 1) - listWidth.get(0) + 5) / 5f * dividerWidth, height * 7 / 15 - 50 - (listabove.get(i + 1) - firstheight)
					/ divider * dividerHeight, paint);
			canvas.drawLine(50 + (listWidths.get(i) - listWidth.get(0) + 5) / 5f * dividerWidth, height * 7 / 15 - 50 - (listbelow.get(i) - firstheight) / divider
					* dividerHeight, 50 + (listWidths.get(i + 1) - listWidth.get(0) + 5) / 5f * dividerWidth, height * 7 / 15 - 50 - (listbelow.get(i + 1) - firstheight)
					/ divider * dividerHeight, paint);
		}
	}
}
