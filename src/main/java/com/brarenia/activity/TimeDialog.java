/*
 * Shows a date-and-time picker built from five wheel views and returns the chosen values to the
 * caller as an activity result. onCreate fills each wheel from the launching Intent's year, month,
 * day, hour and minute extras, with DoubleWheelAdapter supplying the text labels. One shared
 * DayRangeScrollListener rebuilds the day wheel so its length matches the selected year and month.
 * Confirm turns wheel positions back into calendar values and finishes with RESULT_OK, while
 * cancel just finishes.
 */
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
import android.view.View;
import com.brarenia.view.WheelPwdView;
import com.brarenia.yearweek.WheelAdapter;
import java.util.ArrayList;
import java.util.List;

public class TimeDialog extends Activity{
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelView hourWheel;
	WheelView minuteWheel;
	/**
	 * All five wheels share this one listener, so scrolling any of them, even hour or minute,
	 * rebuilds the day list.
	 */
	private OnWheelScrollListener scrollListener = new DayRangeScrollListener(this);
	private WheelView findWheel(int id){
		return (WheelView)findViewById(id);
	}
	// month从0开始计数
	 static int daysInMonth(int year, int month) {
	        // The array is created on every call, so setting February to 29 never carries over to
	        // a later call. With the Gregorian rule below, month 1 gives 29 for 2012 and 28 for
	        // 2011.
	        int[] monthLengths = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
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
		// The dimAmount set below only takes effect when FLAG_DIM_BEHIND is set, and assigning
		// flags here replaces any flags the window already had.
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
		yearWheel.setAdapter(new DoubleWheelAdapter(this, 2011, 2050, "年"));
		// The wheel index is the year minus 2011, e.g. 2015 is item 4. ConfirmClickListener adds 2011
		// back.
		yearWheel.setCurrentItem(currYear - 2011);
		yearWheel.addScrollingListener(scrollListener);
		yearWheel.setCyclic(true);
		yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

		monthWheel=findWheel(R.id.passw_2);
		monthWheel.setAdapter(new DoubleWheelAdapter(this, 1, 12,"月"));
		monthWheel.setCurrentItem(currMonth -1);
		monthWheel.addScrollingListener(scrollListener);
		monthWheel.setCyclic(true);

		monthWheel.setInterpolator(new AnticipateOvershootInterpolator());
		
		dayWheel=findWheel(R.id.passw_3);
		// The day list is sized from the incoming values, and daysInMonth takes a 0-based month,
		// so April 2015 (month 4) gives 30 items.
		dayWheel.setAdapter(new DoubleWheelAdapter(this, 1, daysInMonth(currYear, currMonth - 1),"日"));
		dayWheel.setCurrentItem(currDay - 1);
		dayWheel.addScrollingListener(scrollListener);
		dayWheel.setCyclic(true);

		dayWheel.setInterpolator(new AnticipateOvershootInterpolator());
		
		hourWheel=findWheel(R.id.passw_4);
		hourWheel.setAdapter(new DoubleWheelAdapter(this, 0, 23,"时"));
		hourWheel.setCurrentItem(currHour);
		hourWheel.addScrollingListener(scrollListener);
		hourWheel.setCyclic(true);

		hourWheel.setInterpolator(new AnticipateOvershootInterpolator());
		
		minuteWheel=findWheel(R.id.passw_5);
		minuteWheel.setAdapter(new DoubleWheelAdapter(this, 0, 59,"分"));
		minuteWheel.setCurrentItem(currMinite);
		minuteWheel.addScrollingListener(scrollListener);
		minuteWheel.setCyclic(true);

		minuteWheel.setInterpolator(new AnticipateOvershootInterpolator());
		
		
		Log.i("ACTIVITY", ""+getClass().getName());
		Button commitBtn = (Button)findViewById(R.id.btn_mix);
		commitBtn.setOnClickListener(new ConfirmClickListener(this));
		Button cancelBtn = (Button)findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(new CancelClickListener(this));
	}

	static class ConfirmClickListener implements View.OnClickListener {
	    private TimeDialog dialog;


	    ConfirmClickListener(TimeDialog dialog) {
	        this.dialog = dialog;
	    }


	    public void onClick(View v) {
	        // Each index is mapped back the way onCreate mapped it out: year adds 2011, month and
	        // day add 1, and hour and minute stay as they are.
	        int year = dialog.yearWheel.getCurrentItem() + 2011;
	        int month = dialog.monthWheel.getCurrentItem() + 1;
	        int day = dialog.dayWheel.getCurrentItem() + 1;
	        int hour = dialog.hourWheel.getCurrentItem();
	        int minute = dialog.minuteWheel.getCurrentItem();
	        // The launching Intent is reused as the result, so the caller gets its own extras back
	        // next to the new b-prefixed ones.
	        Intent extra = dialog.getIntent();
	        extra.putExtra("bYear", year);
	        extra.putExtra("bMonth", month);
	        extra.putExtra("bDay", day );
	        extra.putExtra("bHour", hour);
	        extra.putExtra("bMinute", minute );
	        dialog.setResult(TimeDialog.RESULT_OK, extra);
	        dialog.finish();
	    }

	}

	static class CancelClickListener implements View.OnClickListener {
	    private TimeDialog dialog;


	    CancelClickListener(TimeDialog dialog) {
	        this.dialog = dialog;
	    }


	    public void onClick(View arg0) {
	        // No setResult call is made, so the caller receives the default RESULT_CANCELED.
	        dialog.finish();
	    }

	}

	static class DayRangeScrollListener implements OnWheelScrollListener {
	    private TimeDialog dialog;


	    DayRangeScrollListener(TimeDialog dialog) {
	        this.dialog = dialog;
	    }


	    public void onScrollingStarted(WheelView wheel) {
	        // The month wheel index is already 0-based, which is what daysInMonth expects. The
	        // selected day is not restored here; onScrollingFinished does that.
	        dialog.dayWheel.setAdapter(new DoubleWheelAdapter(dialog, 1,TimeDialog.daysInMonth(dialog.yearWheel.getCurrentItem() + 2011, dialog.monthWheel.getCurrentItem()), "日"));
	    }


	    public void onScrollingStarted(WheelPwdView wheel) {

	    }


	    public void onScrollingFinished(WheelView wheel) {
	        // Clamps the selected day into the new range. For example, day 31 with February 2012
	        // gives currDayIndex 31 and maxDayIndex 29, so item 28 (the 29th) is selected, while
	        // day 15 keeps item 14.
	        int currDayIndex = dialog.dayWheel.getCurrentItem() + 1;
	        int maxDayIndex = TimeDialog.daysInMonth(dialog.yearWheel.getCurrentItem() + 2011, dialog.monthWheel.getCurrentItem());
	        dialog.dayWheel.setAdapter(new DoubleWheelAdapter(dialog, 1, maxDayIndex, "日"));
	        if(currDayIndex <= maxDayIndex)
	            dialog.dayWheel.setCurrentItem(currDayIndex - 1);
	        else
	            dialog.dayWheel.setCurrentItem(maxDayIndex - 1);

	    }


	    public void onScrollingFinished(WheelPwdView wheel) {

	    }

	}

	/**
	 * Turns an inclusive integer range into labels made of the number, two spaces and the unit, so
	 * (1, 12, "月") gives 12 items from "1  月" to "12  月".
	 */
	static class DoubleWheelAdapter implements WheelAdapter {

	    private  List<String> items=null;

	    public DoubleWheelAdapter(TimeDialog dialog, int start, int end,String str) {
	        items=new ArrayList<String>();
	        for (int i = start; i <= end; i ++) {
	            items.add("" + i+"  "+str);
	        }
	    }


	    public String getItem(int item) {
	        return items.get(item);
	    }


	    public int getItemsCount() {
	        return items.size();
	    }


	    public int getMaximumLength() {
	        // The last label is taken as the widest because the numbers grow along the range; for
	        // 2011..2050 with "年" that is 7 characters. An empty range makes the index -1, and get
	        // throws.
	        return items.get(items.size()-1).length();
	    }
	}
}
