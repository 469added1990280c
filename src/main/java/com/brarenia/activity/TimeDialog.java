package com.brarenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;

import com.brarenia.diabetes.R;
import com.brarenia.yearweek.OnWheelScrollListener;
import com.brarenia.yearweek.WheelView;

/**
 * Dialog-styled activity for picking year, month, day, hour and minute on five cyclic wheels. The
 * choice is returned through setResult.
 */
public class TimeDialog extends Activity{
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelView hourWheel;
	WheelView minuteWheel;
	/**
	 * One listener serves all five wheels and rebuilds the day wheel so that its length follows
	 * the selected year and month.
	 */
	private OnWheelScrollListener scrollListener = new TimeDialog$3(this);
	private WheelView findWheel(int id){
		return (WheelView)findViewById(id);
	}
	// month从0开始计数
	 static int daysInMonth(int year, int month) {
	        // A new array is built on each call, so setting February to 29 never carries over. A
	        // month outside 0..11 throws.
	        int[] monthLengths = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	        // Gregorian rule: 2024 and 2000 are leap years, 2100 is not.
	        if ((year % 4 == 0 && !(year % 100 == 0)) || year % 400 == 0)
	        	monthLengths[1] = 29;
	        return monthLengths[month];
	    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.timedialog);    	
    	Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		// Replaces all window flags. dimAmount below only takes effect while FLAG_DIM_BEHIND is
		// set.
		p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		p.alpha = 0.9f;    //对话框的透明度  
		p.dimAmount = 0.6f;  //对话框后面内容的暗度  
		window.setAttributes(p);    //设置生效 
		Intent data = getIntent();
		int currYear = data.getIntExtra("year", 1970);
		int currMonth = data.getIntExtra("month", 1);
		int currDay = data.getIntExtra("day", 1);
		int currHour = data.getIntExtra("hour", 12);
		int currMinite = data.getIntExtra("minute", 0);
		yearWheel = findWheel(R.id.passw_1);
		yearWheel.setAdapter(new TimeDialog$DoubleWheelAdapter(this, 2011, 2050, "年"));
		// The wheel index is the year minus 2011, e.g. 2015 is item 4. TimeDialog$1 adds 2011
		// back.
		yearWheel.setCurrentItem(currYear - 2011);
		yearWheel.addScrollingListener(scrollListener);
		yearWheel.setCyclic(true);
		yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

		monthWheel=findWheel(R.id.passw_2);
		monthWheel.setAdapter(new TimeDialog$DoubleWheelAdapter(this, 1, 12,"月"));
		monthWheel.setCurrentItem(currMonth -1);
		monthWheel.addScrollingListener(scrollListener);
		monthWheel.setCyclic(true);

		monthWheel.setInterpolator(new AnticipateOvershootInterpolator());
		
		dayWheel=findWheel(R.id.passw_3);
		// daysInMonth takes a 0-based month, hence currMonth - 1. February 2012 gives 29 items.
		dayWheel.setAdapter(new TimeDialog$DoubleWheelAdapter(this, 1, daysInMonth(currYear, currMonth - 1),"日"));
		dayWheel.setCurrentItem(currDay - 1);
		dayWheel.addScrollingListener(scrollListener);
		dayWheel.setCyclic(true);

		dayWheel.setInterpolator(new AnticipateOvershootInterpolator());
		
		hourWheel=findWheel(R.id.passw_4);
		hourWheel.setAdapter(new TimeDialog$DoubleWheelAdapter(this, 0, 23,"时"));
		hourWheel.setCurrentItem(currHour);
		hourWheel.addScrollingListener(scrollListener);
		hourWheel.setCyclic(true);

		hourWheel.setInterpolator(new AnticipateOvershootInterpolator());
		
		minuteWheel=findWheel(R.id.passw_5);
		minuteWheel.setAdapter(new TimeDialog$DoubleWheelAdapter(this, 0, 59,"分"));
		minuteWheel.setCurrentItem(currMinite);
		minuteWheel.addScrollingListener(scrollListener);
		minuteWheel.setCyclic(true);

		minuteWheel.setInterpolator(new AnticipateOvershootInterpolator());
		
		
		Log.i("ACTIVITY", ""+getClass().getName());
		Button commitBtn = (Button)findViewById(R.id.btn_mix);
		commitBtn.setOnClickListener(new TimeDialog$1(this));
		Button cancelBtn = (Button)findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(new TimeDialog$2(this));
	}
}
