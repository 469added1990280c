package com.brarenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;

import com.brarenia.diabetes.R;
import com.brarenia.yearweek.OnWheelScrollListener;
import com.brarenia.yearweek.WheelAdapter;
import com.brarenia.yearweek.WheelView;

public class YearWeekActivity extends Activity
{
	String[] years = null;
	String[] weeks = null;
	private WheelAdapter yearAdapter = null;
	private WheelAdapter weekAdapter = null;

	/**
	 * Casts the view with the given id to WheelView; the OK handler also uses it to read both
	 * wheels.
	 */
	final WheelView findWheelView(int id)
	{
		return ((WheelView)findViewById(id));
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.passw_layout_year);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Plain assignment replaces every flag already on the window instead of adding one.
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.alpha = 0.9F;
		params.dimAmount = 0.6F;
		window.setAttributes(params);
		// 39 labels cover the years 2012 to 2050, and 54 labels cover weeks 1 to 54.
		this.years = new String[39];
		this.weeks = new String[54];
		
		int i;
		for (i = 0; i < this.years.length; i++){
			this.years[i] = (i + 2012 + "  年");
		}
		for (i = 0; i < this.weeks.length; i++){
			this.weeks[i] = (i + 1 + "  周");
		}
		// Both adapters read these arrays through the activity, so the arrays must be filled
		// first.
		this.yearAdapter = new YearWeekActivity$3(this);
		this.weekAdapter = new YearWeekActivity$4(this);
		
		Intent intent = this.getIntent();
		int year = intent.getIntExtra("year", 0);
		int week = intent.getIntExtra("week", 0);
		
		final WheelView Wheel1 = findWheelView(R.id.passw_1);
		Wheel1.setAdapter(this.yearAdapter);
		// Wheel items count from 2012 and from week 1, so year 2015 is item 3 and week 10 is item
		// 9.
		Wheel1.setCurrentItem(year - 2012);
		Wheel1.addScrollingListener(this.scrollListener);
		Wheel1.setCyclic(true);
		Wheel1.setInterpolator(new AnticipateOvershootInterpolator());

		final WheelView Wheel2 = findWheelView(R.id.passw_2);
		Wheel2.setAdapter(this.weekAdapter);
		Wheel2.setCurrentItem(week - 1);
		Wheel2.addScrollingListener(this.scrollListener);
		Wheel2.setCyclic(true);
		Wheel2.setInterpolator(new AnticipateOvershootInterpolator());

		Button button = (Button)findViewById(R.id.btn_mix);
		button.setOnClickListener(new YearWeekActivity$1(this));
		((Button)findViewById(R.id.btn_cancel)).setOnClickListener(new YearWeekActivity$2(this));
	}

	private OnWheelScrollListener scrollListener = new YearWeekActivity$5(this);
}
