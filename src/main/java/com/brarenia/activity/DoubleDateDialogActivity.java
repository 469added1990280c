/*
 * Shows two year, month and day wheel sets in a dimmed, untitled dialog and returns both chosen
 * dates to the caller. onCreate fills passw_4–6 from the year/month/day extras and passw_1–3 from
 * byear/bmonth/bday, or from 92 days ago when byear is 1970. One shared scroll listener rebuilds
 * both day wheels whenever any wheel stops, so the day count follows the chosen month and leap
 * year. Confirm writes all six values back and finishes; cancel finishes with no result set.
 */
package com.brarenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;

import com.brarenia.diabetes.R;
import com.brarenia.view.WheelPwdView;
import com.brarenia.yearweek.OnWheelScrollListener;
import com.brarenia.yearweek.WheelAdapter;
import com.brarenia.yearweek.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *选择出生日期的界面
 */
public class DoubleDateDialogActivity extends Activity {
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	WheelView startYearWheel;
	WheelView startMonthWheel;
	WheelView startDayWheel;
	
	private WheelView findWheel(int id) {
		return (WheelView)findViewById(id);
	}
	
	/**
	 * Takes a 1-based month and passes month-1 because getDaysInMonth expects a 0-based index; the
	 * selected item is day minus one, so day 1 is item 0.
	 */
	private void initDayWheel(int year,int month,int day,int id) {
		final WheelView wheel = findWheel(id);
		wheel.setAdapter(new DoubleWheelAdapter(DoubleDateDialogActivity.this, 1, getDaysInMonth(year,month-1), getString(R.string.day_of_month)));
		wheel.setCurrentItem(day-1);
		wheel.addScrollingListener(scrollListener);
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		dayWheel = wheel;
	}
	
	/**
	 * The year wheel spans 2011 to 2050, which is 40 items, and its item index is year minus 2011,
	 * so 2024 selects item 13.
	 */
	private void initYearWheel(int year,int id) {
		final WheelView wheel = findWheel(id);
		wheel.setAdapter(new DoubleWheelAdapter(DoubleDateDialogActivity.this, 2011, 2050, getString(R.string.year)));
		wheel.setCurrentItem(year-2011);
		wheel.addScrollingListener(scrollListener);
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		yearWheel = wheel;
	}
	
	private void initMonthWheel(int month,int id) {
		final WheelView wheel = findWheel(id);
		wheel.setAdapter(new DoubleWheelAdapter(DoubleDateDialogActivity.this, 1, 12, getString(R.string.month)));
		wheel.setCurrentItem(month-1);
		wheel.addScrollingListener(scrollListener);
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		monthWheel = wheel;
	}

	/**
	 * All six wheels share this listener, so scrolling any one of them refreshes both day wheels.
	 */
	private OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		// These WheelPwdView overloads are empty; the WheelView overrides below do the work.
		public void onScrollingStarted(WheelPwdView wheel) {
		}

		public void onScrollingFinished(WheelPwdView wheel) {
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {
			// Rebuilds only the passw_1–3 day wheel. The month item is already the 0-based index
			// getDaysInMonth wants, and the selection is clamped once scrolling finishes.
			dayWheel.setAdapter(new DoubleWheelAdapter(DoubleDateDialogActivity.this, 1, getDaysInMonth(yearWheel.getCurrentItem()+2011,monthWheel.getCurrentItem()), getString(R.string.day_of_month)));
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Each day wheel keeps its selected day unless the new month is shorter, in which case
			// it snaps to the last day. For example, day 31 with the month wheel moved to April
			// gives maxDay 30, so item 29 is selected.
			int curDay = dayWheel.getCurrentItem()+1;
			int startDay = startDayWheel.getCurrentItem()+1;
			int maxDay = getDaysInMonth(yearWheel.getCurrentItem()+2011,monthWheel.getCurrentItem());
			int startMaxDay = getDaysInMonth(startYearWheel.getCurrentItem()+2011,startMonthWheel.getCurrentItem());
			dayWheel.setAdapter(new DoubleWheelAdapter(DoubleDateDialogActivity.this, 1, maxDay, getString(R.string.day_of_month)));
			if(curDay<=maxDay) dayWheel.setCurrentItem(curDay-1);
			else dayWheel.setCurrentItem(maxDay-1);
			startDayWheel.setAdapter(new DoubleWheelAdapter(DoubleDateDialogActivity.this, 1, startMaxDay, getString(R.string.day_of_month)));
			if(startDay <= startMaxDay) {
				startDayWheel.setCurrentItem(startDay-1);
			} else {
				startDayWheel.setCurrentItem(startMaxDay-1);
			}
		}
	};
	
	/**
	 * month must be 0 to 11, or the array access throws. February gains a day in Gregorian leap
	 * years: 2024 and 2000 give 29, while 2100 gives 28. A fresh array on each call keeps that
	 * increment out of later calls.
	 */
	static int getDaysInMonth(int year, int month) {
		int days[] = {31,28,31,30,31,30,31,31,30,31,30,31};
		if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
			days[1]++;
		return days[month];
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.double_date_dialog);
		//设置背景色
		Window window = getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		// This assignment replaces all existing window flags with FLAG_DIM_BEHIND. The window is
		// drawn at 90% opacity over content dimmed by 0.6.
		windowParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		windowParams.alpha = 0.90f;
		windowParams.dimAmount = 0.6f;
		window.setAttributes(windowParams);
		Intent intent = getIntent();
		int year = intent.getIntExtra("year", 1970);
		int month = intent.getIntExtra("month", 1);
		int day = intent.getIntExtra("day", 1);
		int byear = intent.getIntExtra("byear", 1970);
		int bmonth = intent.getIntExtra("bmonth", 1);
		int bday = intent.getIntExtra("bday", 1);
		{
			startYearWheel = findWheel(R.id.passw_4);
			startYearWheel.setAdapter(new DoubleWheelAdapter(DoubleDateDialogActivity.this, 2011, 2050, getString(R.string.year)));
			startYearWheel.setCurrentItem(year-2011);
			startYearWheel.addScrollingListener(scrollListener);
			startYearWheel.setCyclic(true);
			startYearWheel.setInterpolator(new AnticipateOvershootInterpolator());
			startMonthWheel = findWheel(R.id.passw_5);
			startMonthWheel.setAdapter(new DoubleWheelAdapter(DoubleDateDialogActivity.this, 1, 12, getString(R.string.month)));
			startMonthWheel.setCurrentItem(month-1);
			startMonthWheel.addScrollingListener(scrollListener);
			startMonthWheel.setCyclic(true);
			startMonthWheel.setInterpolator(new AnticipateOvershootInterpolator());
			startDayWheel = findWheel(R.id.passw_6);
			startDayWheel.setAdapter(new DoubleWheelAdapter(DoubleDateDialogActivity.this, 1, getDaysInMonth(year,month-1), getString(R.string.day_of_month)));
			startDayWheel.setCurrentItem(day-1);
			startDayWheel.addScrollingListener(scrollListener);
			startDayWheel.setCyclic(true);
			startDayWheel.setInterpolator(new AnticipateOvershootInterpolator());
		}
		// 1970 is the default when no byear extra is passed, so it marks the first date set as
		// unset.
		if(byear==1970) {
			// Steps back 3600*24*92 = 7,948,800 seconds from now, truncated to whole seconds;
			// year, month and day are then read in the default time zone.
			Calendar cl = Calendar.getInstance();
			// 92 days before now
			cl.setTimeInMillis((cl.getTimeInMillis()/1000-3600*24*92)*1000);
			
			initYearWheel(cl.get(Calendar.YEAR),R.id.passw_1);
			initMonthWheel((cl.get(Calendar.MONTH)+1),R.id.passw_2);
			initDayWheel(cl.get(Calendar.YEAR),(cl.get(Calendar.MONTH)+1),cl.get(Calendar.DATE),R.id.passw_3);
		} else {
			initYearWheel(byear,R.id.passw_1);
			initMonthWheel(bmonth,R.id.passw_2);
			initDayWheel(byear,bmonth,bday,R.id.passw_3);
		}
		Button btn = (Button)findViewById(R.id.btn_mix);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the launching intent as the result, so these extras overwrite the ones it
				// arrived with. Items convert back by adding 2011 to years and 1 to months and
				// days.
				Intent intent = DoubleDateDialogActivity.this.getIntent();
				intent.putExtra("byear", yearWheel.getCurrentItem()+2011);
				intent.putExtra("bmonth", monthWheel.getCurrentItem()+1);
				intent.putExtra("bday", dayWheel.getCurrentItem()+1);
				
				intent.putExtra("year", startYearWheel.getCurrentItem()+2011);
				intent.putExtra("month", startMonthWheel.getCurrentItem()+1);
				intent.putExtra("day", startDayWheel.getCurrentItem()+1);
				// Result code 1 equals RESULT_FIRST_USER, while cancel leaves the default
				// RESULT_CANCELED.
				DoubleDateDialogActivity.this.setResult(1, intent);
				DoubleDateDialogActivity.this.finish();
			}
		});
		Button button = (Button)findViewById(R.id.btn_cancel);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DoubleDateDialogActivity.this.finish();
			}
		});
	}

	/**
	 * Fills labels from minValue to maxValue inclusive, each written as the number, two spaces,
	 * then the unit text; the context argument is not stored.
	 */
	static class DoubleWheelAdapter implements WheelAdapter {
		// items
		private List<String> items = null;

		// Constructor
		public DoubleWheelAdapter(DoubleDateDialogActivity context, int minValue,
				int maxValue, String string) {
			this.items = new ArrayList<String>();

			// fill items

			while (minValue <= maxValue)
				this.items.add((minValue++) + "  " + string);
		}

		@Override
		public String getItem(int index) {
			return this.items.get(index);
		}

		@Override
		public int getItemsCount() {
			return this.items.size();
		}

		@Override
		public int getMaximumLength() {
			// Takes the last label as the longest, which holds for ascending non-negative numbers.
			// When minValue exceeds maxValue the list is empty and this call throws.
			return this.items.get(this.items.size() - 1).length();
		}

	}
}
