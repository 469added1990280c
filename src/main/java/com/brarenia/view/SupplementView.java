/*
 * Draws a line chart of FactorTime readings: a y axis with six ticks labelled 0 to 10, an x axis
 * with five date ticks, and one polyline vertex per reading. Nothing is drawn until initView
 * supplies the readings and the pixel size. initView derives the tick spacing and the time span,
 * turns each reading into a Point through getPoint, and asks for a redraw. onDraw then uses those
 * stored values, and getStringTime turns the span into x labels.
 */
package com.brarenia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.bean.FactorTime;
import com.brarenia.util.Utils;
import com.brarenia.diabetes.R;

import java.util.ArrayList;
import java.util.List;

public class SupplementView extends View {

	private Paint paint = null;



	private int jiangeY = 0;
	private int jiangeX = 0;
	private long qujian = 0;
    private String name = "";
	private List<Point> listPoint = null;

	private List<FactorTime> list = null;

	private int width;
	private int height;

	/**
	 * Colour of the final polyline segment only; every earlier segment is a fixed blue.
	 */
	private int color = Color.RED;

	public SupplementView(Context context) {
		super(context);

		paint = new Paint();

	}

	public SupplementView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
        paint = new Paint();
         TypedArray arr = getContext().obtainStyledAttributes( attrs, R.styleable.SupplementView);
         // The first attribute of the SupplementView styleable becomes the title; when it is
         // unset, the empty default stays.
         if (arr.getString(0) != null) this.name = arr.getString(0);
         arr.recycle();
	}

	public SupplementView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        paint = new Paint();
        TypedArray arr = getContext().obtainStyledAttributes( attrs, R.styleable.SupplementView);
        if (arr.getString(0) != null) this.name = arr.getString(0);
        arr.recycle();
	}

	public void initView(List<FactorTime> list, int wthSize, int heightSize) {
		initView(list, wthSize, heightSize,Color.parseColor("#0082C9"));
	}

	public void initView(List<FactorTime> list, int wthSize, int heightSize,
			int color) {
		this.color = color;
		this.list = list;
		if(list==null)
		{
			this.list = new ArrayList<FactorTime>();
		}
		this.width = wthSize;
		this.height = heightSize;


		// Splits the axis height between h/20 and h/3 into six tick gaps; a height of 600 gives
		// (200 - 30) / 6 = 28 px.
		this.jiangeY = (((heightSize / 3) - heightSize / 20) / 6);
		// Tick spacing of 4w/25, so a width of 500 gives 80 px.
		this.jiangeX = ((wthSize << 2) / 25);
if(this.list.size() == 0 )
{
	qujian = 0;
}
else
{
	// Span between the first and last reading's times, which assumes the list is in time order;
	// getPoint and getStringTime both scale by it.
	qujian = (Long.parseLong(list.get(list.size() -1).getDate_times()) - Long
			.parseLong(list.get(0).getDate_times()));

}

		// Points are built only after qujian is set, because getPoint divides by it.
		listPoint = new ArrayList<Point>();

		for (int i = 0; i < this.list.size(); i++)
			listPoint.add(getPoint(i));

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(list==null||list.size()==0)return;
		paint.reset();
		paint.setAntiAlias(true);

		paint.setColor(Color.BLACK);

		canvas.drawLine(width / 10, height / 20, width / 10, height / 3, paint);

		canvas.drawLine(width / 10, height / 3, width * 9 / 10, height / 3,
				paint);
		paint.setTextSize(height / 40);
		paint.setColor(Color.parseColor("#008289"));

		canvas.drawText(this.name,width / 20, height / 20, paint);
		

		for (int i = 0; i < 6; i++) {

			paint.setColor(Color.BLACK);

			paint.setStrokeWidth(height / 300);
			canvas.drawPoint(width / 10, height / 3 - jiangeY
					/ 2 - jiangeY * i, paint);
			
			paint.setTextSize( height / 50);

			// Labels 0, 2, 4, 6, 8 and 10 match getPoint, which puts a value on tick value / 2.
			canvas.drawText((i << 1) + "", width / 10 - height
					* 3 / 100, height / 3 - jiangeY / 2
					- jiangeY * i +height/100, paint);

		}

		for (int i = 0; i < 5; i++) {
			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(height / 300);
			canvas.drawPoint(width / 10 + jiangeX / 2 + jiangeX * i,
					height / 3, paint);
			paint.setTextSize( height / 50);
			canvas.drawText(Utils.longToStringMD(getStringTime(i)), width / 10 + jiangeX
					/ 2 - height / 40 + jiangeX * i, height / 3
					+ height / 50, paint);
		}

		float chuanX = 0f;
		float chuanY = 0f;
		for (int i = 0; i < listPoint.size(); i++) {
			paint.setColor(Color.parseColor("#0082C9"));


			paint.setStrokeWidth(height / 400);

			if (i == 0) {
				chuanX = listPoint.get(i).x;
				chuanY = listPoint.get(i).y;

			} else {
				if( i== listPoint.size()-1)
				{
					paint.setColor(color);
				}
				else
				{
					paint.setColor(Color.parseColor("#0082C9"));

				}
				// Each segment runs from the current point back to the previous one, so the
				// segment that ends at the last reading gets color.
				canvas.drawLine(listPoint.get(i).x, listPoint.get(i).y, chuanX, chuanY, paint);
			
				chuanX = listPoint.get(i).x;
				chuanY = listPoint.get(i).y;

			}
			paint.setColor(Color.BLUE);
			paint.setStrokeWidth(height / 250);
			canvas.drawPoint(listPoint.get(i).x, listPoint.get(i).y, paint);
		}

	}

	private Point getPoint(int i) {
		Point point = new Point();


		String value = list.get(i).getValue();
		String date_times = "";
		date_times = list.get(i).getDate_times();
		long datetim2 = Long.parseLong(date_times);
		if ((i + 1) == list.size()) {
			date_times = list.get(list.size() - 1).getDate_times();
			datetim2 = Long.parseLong(date_times);
		}
		date_times = list.get(0).getDate_times();
		datetim2 = datetim2 - Long.parseLong(date_times);
		// With a zero span (one reading, or equal times), every point sits on the first x tick.
		if (qujian == 0)
			point.x = (width / 10 + jiangeX / 2);
		else
			point.x = (int) (width / 10 + jiangeX / 2 + ((datetim2) << 4)* width
					/ (25 * qujian));
		if (Float.parseFloat(value) >= 12) {
			// The whole part of value / 2 picks the tick: 7.4 gives tick 3, so with height 600, y
			// = 200 - 14 - 84 = 102.
			point.y = (height / 3 - jiangeY / 2 - jiangeY
					* ((int) (Float.parseFloat(value) / 2)));
		} else {
			point.y = height / 3 - jiangeY / 2 - jiangeY
					* ((int) (Float.parseFloat(value) / 2));

		}
		return point;
	}

	


	private String getStringTime(int i) {
		String wantTime = "";
		if(i==0)
		{
			wantTime = list.get(0).getDate_times();
		}
		else if( i== 4)
		{
			wantTime = list.get(list.size()-1).getDate_times();
		}
		else
		{
			long h = Long.parseLong(list.get(0).getDate_times());
			// Quarter points of the span; i * qujian is computed before the division by 4.
			wantTime = (h + i * qujian/4) + "";
			
		}

		return wantTime;

	}
	
	
}
