/*
 * Plots a list of FactorData entries as a dot-and-line chart of their bmi values against their
 * riqi dates, within the upper half of the height passed to initView. initView must run first: it
 * stores the sizes, derives the vertical scale from the lowest and highest bmi and the day span,
 * and precomputes one screen point per entry in list order. onDraw then draws the axes, tick
 * labels and those points, joining each point to the previous one. Until initView receives a
 * non-empty list, onDraw draws nothing beyond the base view.
 */
package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.brarenia.bean.FactorData;
import com.brarenia.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class FactorView extends View {
	private Paint paint = null;
	Point point = null;
	private List<FactorData> listData = null;
	private int initDay = 0;
	private FactorData last = null;
	private FactorData first = null;
	private List<Point> listPoint = null;
	/**
	 * Previous plotted point, carried between loop iterations in onDraw so that each point can be
	 * joined to the one before it.
	 */
	private Point cachePoint = null;
	private long averageDay = 0;
	private float highWeight = 0;
	private float lowWeight = 0;
	/**
	 * Bmi amount covered by two vertical tick gaps; initWeight is the bmi value at the x-axis.
	 */
	private int aveWeight = 0;
	private int initWeight = 0;
	private int width = 0;
	private int height = 0;
	private int textSizeSmall = 0;
	private int textSizeBig = 0;
	/**
	 * Pixel gap between the five date ticks on the x-axis; jiangey is the gap between the sixteen
	 * bmi ticks on the y-axis.
	 */
	private float jiangex = 0;
	private float jiangey = 0;
	private float POINT_BIG;
	private float POINT_SMALL ;
	
	
	
	public FactorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint=new Paint();
	}

	public FactorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint=new Paint();
	}

	public FactorView(Context context) {
		super(context);
		paint=new Paint();
	}

	/**
	 * Returns the largest parsed bmi, but never less than 0, since the scan starts from 0. A bmi
	 * string that does not parse as a float throws NumberFormatException.
	 */
	private float getHighBmi(List<FactorData> list){
		float high=0;
		int size=list.size();
		for (int i = 0; i < size; i++) {
			float temp=Float.parseFloat(list.get(i).getBmi());
			high=(high<temp)?temp:high;
		}
		return high;
	}
	
	/**
	 * Starts from the first entry, so the list must hold at least one item; initView checks for
	 * that before calling.
	 */
	private float getLowBmi(List<FactorData> list){
		float low=Float.parseFloat(list.get(0).getBmi());
		int size=list.size();
		for (int i = 0; i < size; i++) {
			float temp=Float.parseFloat(list.get(i).getBmi());
			low=(low>temp)?temp:low;
		}
		return low;
	}
	
	
	private Point getPoint(int i){
		FactorData factor=listData.get(i);
		
		float b=Float.parseFloat(factor.getBmi());
		// One aveWeight spans two tick gaps, matching the labels drawn in onDraw. Example: with
		// initWeight 16, aveWeight 2 and bmi 22, the point sits (22-16)*2*jiangey/2 = 6*jiangey
		// above the axis, level with the label 22 at tick 6.
		float tempy=height-50-(b-initWeight)*(2*jiangey)/aveWeight;
		int y=(int)tempy;
		// The entry's day offset from the first entry, divided by the total span, gives a 0..1
		// fraction. This is scaled over four truncated tick gaps and shifted to the first tick at
		// x=100, so the last entry lands on the fifth tick.
		int x = (int) ((float) Utils.getDay(Utils.longToString(factor.getRiqi()), 
				Utils.longToString(first.getRiqi())) / initDay * 4f * (int) jiangex + 100f);
		// Entries with no day span (a single entry, or all on one day) are pinned to the first date tick.
		if(listData.size()==1||initDay==0) x=100;
		return new Point(x,y);
	}
	
	public void initView(int width,int height,List<FactorData> listData,String name,String strbmi) {
		this.width = width;
		// Only the upper half of the given height is used for the chart.
		this.height = height/2;
		this.textSizeSmall = width / 40;
		this.textSizeBig = width / 40 + 3;
		// Sixteen tick gaps fit between the x-axis at height-50 and a top margin. The x gap is
		// reduced so the date axis title fits on the right.
		this.jiangey=(this.height-120f)/16f;
		this.jiangex = ((float) this.width  - 130f - (float) this.textSizeBig
				* 3) / 4f;
		this.POINT_BIG=width/100+1f;
		this.POINT_SMALL=width/100-1f;
		this.listData=listData;
		// With no entries the method stops after storing the list, so the names, points and scale
		// keep their earlier values; onDraw skips drawing in that case.
		if(null==this.listData||this.listData.size()==0) return;
		this.last = listData.get(listData.size() - 1);
		this.first =  listData.get(0);
		this.highWeight = this.getHighBmi(listData);
		this.lowWeight = this.getLowBmi(listData);
		// Integer scale step. Example: lowest 18.5 and highest 27.3 give (int)8.8 = 8, then 8/5 =
		// 1, plus 1 = 2. The +1 keeps the step at least 1, so getPoint never divides by zero.
		this.aveWeight = (int) (this.highWeight - this.lowWeight) / 5 + 1;
		
		// The axis starts one step below the lowest bmi: (int)18.5 - 2 = 16, so the even ticks
		// read 16, 18, up to 30.
		this.initWeight = (int) (this.lowWeight) - this.aveWeight;
		
		this.initDay = Utils.getDay(Utils.longToString(this.last.getRiqi()), 
				Utils.longToString(this.first.getRiqi()));
		// This is initDay times 86400, divided by four. onDraw adds one, two and three multiples
		// of it to the first entry's riqi number to label the inner date ticks.
		this.averageDay = (this.initDay * 24 * 3600) / 4;
		
		this.listPoint = new ArrayList<Point>();
		int size=this.listData.size();
		for (int i = 0; i < size; i++) {
			listPoint.add(this.getPoint(i));
		}
		this.heightName=name;
		this.widthName=strbmi;
		this.invalidate();
	}

	private String heightName;
	private String widthName;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(null==this.listData||this.listData.size()==0) return;
		paint.reset();
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(true);
		
		// 绘制X轴
		canvas.drawLine(50, height-50, width-this.textSizeBig*3, height-50, this.paint);
		// 绘制Y轴
		canvas.drawLine(50, 70, 50, height-50, this.paint);
		paint.setTextSize(textSizeSmall);
		// 绘制刻度
		for (int i = 0; i < 16; i++) {
			if (i % 2 == 0) {
				paint.setColor(Color.DKGRAY);
				canvas.drawText("" + (this.initWeight + this.aveWeight * i / 2), 20,
						height + textSizeSmall/ 2 - 50 - i * (this.jiangey), paint);
				paint.setStrokeWidth(this.POINT_BIG);
				canvas.drawPoint(50, height-50 - i * (this.jiangey), this.paint);
			} else {
				paint.setColor(Color.DKGRAY);
				paint.setStrokeWidth(this.POINT_SMALL);
				canvas.drawPoint(50, height-50 - i * (this.jiangey), this.paint);
			}
		}
		
		paint.setTextSize(this.textSizeBig);
		// 绘制坐标轴方向
		canvas.drawText(heightName , 30, 40 , paint);

		paint.setColor(Color.BLACK);
		canvas.drawText("日期", width - this.textSizeBig * 3, height-50, paint);
		// 绘制横坐标第一个
		paint.setStrokeWidth(this.POINT_BIG);
		canvas.drawPoint(100, height-50 , this.paint);
		canvas.drawText(Utils.longToString(
				"" + Long.parseLong(first.getRiqi())), 100 - textSizeBig* 2, height-50
				+ this.textSizeBig + 3, this.paint);
		// A single entry gets only the first date tick. Otherwise four more ticks follow, and the
		// last one is labeled with the last entry's own date rather than a computed one.
		if(listData.size()!=1){
			// 绘制横坐标第二个
			canvas.drawPoint(100f + (this.jiangex), height-50, this.paint);
			// 绘制横坐标第三个
			canvas.drawPoint(100f + 2f * (this.jiangex), height-50, this.paint);
			// 绘制横坐标第四个
			canvas.drawPoint(100f + 3f * (this.jiangex), height-50, this.paint);
			// 绘制横坐标第五个
			canvas.drawPoint(100f + 4f * (this.jiangex), height-50, this.paint);
			// 绘制横坐标日期
			canvas.drawText(
					Utils.longToString(""
							+ (Long.parseLong(this.first.getRiqi()) + this.averageDay)),
					100 - textSizeBig * 2+ this.jiangex, height-50 + this.textSizeBig + 3, this.paint);
			canvas.drawText(
					Utils.longToString(""
							+ (Long.parseLong(this.first.getRiqi()) + this.averageDay
									* 2)), 100 - textSizeBig * 2 + 2f * (this.jiangex),
					height-50 + this.textSizeBig + 3, this.paint);
			canvas.drawText(
					Utils.longToString(""
							+ (Long.parseLong(this.first.getRiqi()) + this.averageDay
									* 3)), 100 - textSizeBig * 2 + 3f * (this.jiangex),
					height-50 + this.textSizeBig + 3, this.paint);
			canvas.drawText(
					Utils.longToString(""
							+ (Long.parseLong(this.last.getRiqi()))), 100 - textSizeBig * 2
							+ 4f * (this.jiangex), height-50 + this.textSizeBig + 3, this.paint);
		}
		int size=listPoint.size();
		for (int i = 0; i < size; i++) {
			point=listPoint.get(i);
			paint.setColor(Color.parseColor("#0082C9"));
			paint.setStrokeWidth(width/100);
			canvas.drawPoint(point.x, point.y,this.paint);
			// Segments start at the second point, joining cachePoint (the previous point) to the
			// current one.
			if(i!=0&&this.listData.size()>1){
				paint.setStrokeWidth(width/200);
				canvas.drawLine(cachePoint.x, cachePoint.y, point.x, point.y, paint);
			}
			cachePoint=listPoint.get(i);
		}
	}
}
