/*
 * Lets the user pick a year, month and day on three cyclic wheels and returns the choice to the
 * caller. Wheel positions are offsets: the year wheel starts at 2011, and the month and day wheels
 * start at 1. A shared scroll listener rebuilds the day wheel whenever any wheel scrolls, so its
 * length matches the chosen month. OK copies the positions back into the launching intent.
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
import com.brarenia.yearweek.WheelView;

public class SingleDateDialog extends Activity {
	WheelView yearWheel,monthWheel,dayWheel;
	private WheelView findWheel(int id) {
		return (WheelView) findViewById(id);
	}

	/**
	 * Takes a zero-based month and applies the Gregorian leap rule: year 2012 with month 1 gives
	 * 28 + 1 = 29, while 1900 stays at 28.
	 */
	static int daysInMonth(int year, int month) {
		int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		// 适用闰年2月29日的计算
		if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
			daysOfMonth[1]++;
		}
		return daysOfMonth[month];
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去系统白条
		setContentView(R.layout.passw_layout_single); // 加载自定义页面布局
		Window window = this.getWindow();
		// 设置属性
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; // 背景变暗
		lp.alpha = 0.9f; // 窗口透明度
		lp.dimAmount = 0.6f; // 周围亮度
		window.setAttributes(lp);
		

		
		Intent intent = getIntent();
		int year = intent.getIntExtra("year", 1970);
		// Extras use a 1-based month, so month - 1 converts it for the wheel and for daysInMonth.
		int month = intent.getIntExtra("month", 1);
		int day = intent.getIntExtra("day", 1);

		
		
		yearWheel = findWheel(R.id.passw_1);
		yearWheel.setAdapter(new DoubleWheelAdapter( 2011, 2050, getString(R.string.year)));
		// Index = year - 2011; the wheel holds 40 entries, 2011 to 2050.
		yearWheel.setCurrentItem(year - 2011);
		yearWheel.addScrollingListener(scrollListener);
		yearWheel.setCyclic(true);
		yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

		monthWheel = findWheel(R.id.passw_2);
		monthWheel.setAdapter(new DoubleWheelAdapter( 1, 12, getString(R.string.month)));
		monthWheel.setCurrentItem(month - 1);
		monthWheel.addScrollingListener(scrollListener);
		monthWheel.setCyclic(true);
		monthWheel.setInterpolator(new AnticipateOvershootInterpolator());

		dayWheel = findWheel(R.id.passw_3);
		// The day wheel is sized for the incoming year and month, for example 30 entries for
		// April.
		dayWheel.setAdapter(new DoubleWheelAdapter( 1,
				daysInMonth(year, month - 1), getString(R.string.day_of_month)));
		
		dayWheel.setCurrentItem(day - 1);
		dayWheel.addScrollingListener(scrollListener);
		dayWheel.setCyclic(true);
		dayWheel.setInterpolator(new AnticipateOvershootInterpolator());

		Button btnok = (Button) findViewById(R.id.btn_mix);
		btnok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int year = yearWheel.getCurrentItem() + 2011;
				int month = monthWheel.getCurrentItem() + 1;
				int dayMonth = dayWheel.getCurrentItem() + 1;
				Intent intent = getIntent();
				intent.putExtra("year", year);
				intent.putExtra("month", month);
				intent.putExtra("day", dayMonth);
				// The caller gets its own intent back with year, month (1-based) and day replaced.
				SingleDateDialog.this.setResult(RESULT_OK, intent);
				SingleDateDialog.this.finish();
			}
		});

		Button btncancle = (Button) findViewById(R.id.btn_cancel);
		btncancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SingleDateDialog.this.finish();
			}
		});

	}

	/**
	 * Wheel scrolled listener.
	 */
	private OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelPwdView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelPwdView wheel) {
			
		}

		// As soon as a scroll starts, the day wheel gets a fresh adapter sized for the current
		// year and month index, which is already zero-based here.
		@Override
		public void onScrollingStarted(WheelView whel) {
			dayWheel.setAdapter(new DoubleWheelAdapter( 1,daysInMonth( yearWheel.getCurrentItem() + 2011,monthWheel.getCurrentItem()), getString(R.string.day_of_month)));			
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
				// Remembers the 1-based day, rebuilds the wheel and clamps: with day 31 selected
				// and February 2013 chosen, curDays is 28, so the wheel moves to index 27.
				int curDay=dayWheel.getCurrentItem()+1;
				int curDays=daysInMonth( yearWheel.getCurrentItem() + 2011,monthWheel.getCurrentItem());
				dayWheel.setAdapter(new DoubleWheelAdapter( 1,curDays, getString(R.string.day_of_month)));
				if(curDay<=curDays){
					dayWheel.setCurrentItem(curDay-1);
				}else{
					dayWheel.setCurrentItem(curDays-1);
				}	
		}
	};

}
