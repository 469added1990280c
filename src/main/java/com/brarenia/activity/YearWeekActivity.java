/*
 * Shows a dimmed, dialog-style picker with two cyclic wheels. One picks a year from 2012 to 2050
 * and the other a week from 1 to 54. The starting positions come from the "year" and "week" extras
 * of the launching intent. Confirm writes the chosen values back into that same intent and returns
 * RESULT_OK; cancel only finishes. Both adapters read the activity's years and weeks arrays, so
 * those arrays must be filled before the adapters are attached to the wheels.
 */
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
import android.view.View;
import com.brarenia.view.WheelPwdView;

public class YearWeekActivity extends Activity
{
	String[] years = null;
	String[] weeks = null;
	private WheelAdapter yearAdapter = null;
	private WheelAdapter weekAdapter = null;

	/**
	 * The wheel is looked up by id on each call, so the confirm listener reads the current
	 * positions without holding any wheel references.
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
		// This is a plain assignment, so it replaces any flags already set with just
		// FLAG_DIM_BEHIND; alpha makes the window slightly see-through and dimAmount sets how dark
		// the content behind it gets.
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.alpha = 0.9F;
		params.dimAmount = 0.6F;
		window.setAttributes(params);
		this.years = new String[39];
		this.weeks = new String[54];
		
		int i;
		for (i = 0; i < this.years.length; i++){
			// Index i holds year 2012+i, so the 39 entries run from index 0 (2012) to index 38
			// (2050).
			this.years[i] = (i + 2012 + "  年");
		}
		for (i = 0; i < this.weeks.length; i++){
			this.weeks[i] = (i + 1 + "  周");
		}
		this.yearAdapter = new YearWheelAdapter(this);
		this.weekAdapter = new WeekWheelAdapter(this);
		
		Intent intent = this.getIntent();
		// A missing extra defaults to 0, which gives item indexes -2012 and -1 below, so callers
		// should pass both extras.
		int year = intent.getIntExtra("year", 0);
		int week = intent.getIntExtra("week", 0);
		
		final WheelView Wheel1 = findWheelView(R.id.passw_1);
		Wheel1.setAdapter(this.yearAdapter);
		// The year is turned into an index, for example 2015 - 2012 = 3; the week 10 likewise
		// becomes index 9.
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
		button.setOnClickListener(new ConfirmClickListener(this));
		((Button)findViewById(R.id.btn_cancel)).setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * This is set at construction, so it exists when onCreate adds it to both wheels.
	 */
	private OnWheelScrollListener scrollListener = new IdleScrollListener(this);

	static class ConfirmClickListener
	  implements View.OnClickListener
	{
	  private YearWeekActivity activity;

	  ConfirmClickListener(YearWeekActivity activity)
	  {
	    this.activity = activity;
	  }

	  public void onClick(View view)
	  {
	    // This reverses the mapping in onCreate: year index 3 gives 2015 and week index 9 gives
	    // week 10.
	    int i = 2012 + this.activity.findWheelView(R.id.passw_1).getCurrentItem();
	    int j = 1 + this.activity.findWheelView(R.id.passw_2).getCurrentItem();
	    Intent intent = this.activity.getIntent();
	    intent.putExtra("year", i);
	    intent.putExtra("week", j);
	    // The extras are added to the launching intent, which is returned with RESULT_OK.
	    this.activity.setResult(Activity.RESULT_OK, intent);
	    this.activity.finish();
	  }
	}

	static class CancelClickListener
	  implements View.OnClickListener
	{
	  private YearWeekActivity activity;

	  CancelClickListener(YearWeekActivity activity)
	  {
	    this.activity = activity;
	  }

	  public void onClick(View view)
	  {
	    // No setResult call is made, so the caller receives Activity's default result,
	    // RESULT_CANCELED.
	    this.activity.finish();
	  }
	}

	static class YearWheelAdapter
	  implements WheelAdapter
	{
	  private YearWeekActivity activity;

	  YearWheelAdapter(YearWeekActivity activity)
	  {
	    this.activity = activity;
	  }

	  public String getItem(int index){
	    return this.activity.years[index];
	  }

	  public int getItemsCount(){
	    return this.activity.years.length;
	  }

	  public int getMaximumLength(){
	    // Every year label has the same length ("2012  年" is 7 chars), so entry 0 gives the
	    // maximum.
	    return this.activity.years[0].length();
	  }
	}

	static class WeekWheelAdapter
	  implements WheelAdapter
	{
	  private YearWeekActivity activity;

	  WeekWheelAdapter(YearWeekActivity activity)
	  {
	    this.activity = activity;
	  }

	  public String getItem(int index){
	    return this.activity.weeks[index];
	  }

	  public int getItemsCount(){
	    return this.activity.weeks.length;
	  }

	  public int getMaximumLength(){
	    // Entry 40 is "41  周" (5 chars), a two-digit week, so it is longer than single-digit
	    // labels like "1  周".
	    return this.activity.weeks[40].length();
	  }
	}

	/**
	 * Every callback is empty and the constructor keeps no reference, so scrolling has no side
	 * effect; the wheels are read only when confirm is pressed.
	 */
	static class IdleScrollListener
	  implements OnWheelScrollListener
	{
	  IdleScrollListener(YearWeekActivity activity)
	  {

	  }

	  public void onScrollingFinished(WheelPwdView wheel)
	  {
	  }

	  public void onScrollingStarted(WheelPwdView wheel)
	  {
	  }

	  public void onScrollingFinished(WheelView wheel){
	  }

	  public void onScrollingStarted(WheelView wheel){
	  }
	}
}
