/*
 * Draws a line chart in the top 7/15 of the height passed to initData, framed with 50 px margins.
 * The grid has 28 columns and one row per y label, and three polylines join successive points:
 * listavg in green, listabove and listbelow in red, with x values taken from listWidths. initData
 * stores the data and precomputes spacing, the y offset and the y scale, all of which onDraw
 * reads. The lists start as null, so initData must run before the first draw.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class ChartBMIView extends View {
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

	public ChartBMIView(final Context context, final AttributeSet attrs,
			final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint = new Paint();
	}

	public ChartBMIView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
	}

	public ChartBMIView(final Context context) {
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
		// The plot height is height*7/15 (integer division) minus two 50 px margins, split into
		// one row per label. For example, height 1500 with 10 labels gives (700 − 100)/10 = 60 px
		// per row.
		dividerHeight = (this.height * 7 / 15 - 100f) / listHeight.size();
		// Two of the 28 columns make one x unit, and only every second column is labelled.
		dividerWidth = (this.width - 100f) / 28;

		this.listWidths = listWidths;

		// A y value v is drawn (v − firstheight)/divider rows above the axis. By default 13 lands
		// on row 1. Under the tested prefix each row spans 5 units from 95, so 100 lands on row 1.
		firstheight = 12f;
		divider = 1;
		if (this.heightType.startsWith("身高")) {
			divider = 5;
			firstheight = 95f;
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
		for (int i = 0; i < 28; i++) {
			if ((i + 1) % 2 == 0) {
				paint.setColor(Color.DKGRAY);
				paint.setStrokeWidth(2);
			} else {
				paint.setStrokeWidth(1);
				paint.setColor(Color.LTGRAY);
			}
			canvas.drawLine(50 + dividerWidth * (i + 1), 50, 50 + dividerWidth * (i + 1), height * 7 / 15 - 50, paint);
		}
		// 写表格数字
		paint.setTextSize(20);
		paint.setColor(Color.DKGRAY);
		for (int i = 0; i < listHeight.size(); i++) {
			canvas.drawText("" + String.valueOf(listHeight.get(i)), 10, height * 7 / 15 - 50 - dividerHeight * (i + 1) + 10, paint);
			canvas.drawText("" + String.valueOf(listHeight.get(i)), width - 45, height * 7 / 15 - 50 - dividerHeight * (i + 1) + 10, paint);
		}
		for (int i = 0; i < 28; i++) {
			if ((i + 1) % 2 == 0) {
				paint.setTextSize(25);
				paint.setColor(Color.RED);
				// Column i+1 is labelled (i+1)/2 + 5, so columns 2, 4, …, 28 read 6 through 19.
				canvas.drawText("" + ((i + 1) / 2 + 5), 40 + dividerWidth * (i + 1), height * 7 / 15 - 20, paint);
			}
		}
		// 画曲线
		paint.setStrokeWidth(2);
		// Each step joins point i to point i+1. listWidths, listabove and listbelow each need at
		// least listavg.size() entries.
		for (int i = 0; i < listavg.size() - 1; i++) {
			paint.setColor(Color.GREEN);
			// The x value v maps to (v − 5) × 2 columns, so 6 lands on the column labelled 6.
			canvas.drawLine(50 + (listWidths.get(i) - 5) * dividerWidth * 2, height * 7 / 15 - 50 - (listavg.get(i) - firstheight) / divider * dividerHeight, 50
					+ (listWidths.get(i + 1) - 5) * dividerWidth * 2, height * 7 / 15 - 50 - (listavg.get(i + 1) - firstheight) / divider * dividerHeight, paint);
			paint.setColor(Color.RED);
			canvas.drawLine(50 + (listWidths.get(i) - 5) * dividerWidth * 2,
					height * 7 / 15 - 50 - (listabove.get(i) - firstheight) / divider * dividerHeight, 50 + (listWidths.get(i + 1) - 5) * dividerWidth * 2,
					height * 7 / 15 - 50 - (listabove.get(i + 1) - firstheight) / divider * dividerHeight, paint);
			canvas.drawLine(50 + (listWidths.get(i) - 5) * dividerWidth * 2,
					height * 7 / 15 - 50 - (listbelow.get(i) - firstheight) / divider * dividerHeight, 50 + (listWidths.get(i + 1) - 5) * dividerWidth * 2,
					height * 7 / 15 - 50 - (listbelow.get(i + 1) - firstheight) / divider * dividerHeight, paint);
		}

	}
}
