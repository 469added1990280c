/*
 * Lets the user pick a start date (w1 year, w2 month, w3 day) and an end date (w4, w5, w6) in one
 * dialog. Years cover 2011 to 2050 and months 1 to 12. Each day wheel's length follows the year
 * and month chosen on its side. A shared scroll listener rebuilds both day wheels after scrolling
 * and clamps the chosen day. Confirm turns wheel indices back into calendar values and reports end
 * before start.
 */
package com.brarenia.view;

import android.content.Context;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brarenia.diabetes.R;
import com.brarenia.yearweek.OnWheelScrollListener;
import com.brarenia.yearweek.WheelAdapter;
import com.brarenia.yearweek.WheelView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DoubleDateDialog extends BrareniaDialog {

	/**
	 * Argument order is end date first, then start date, with months and days 1-based.
	 */
	public interface OnDatesSetListener {
		void onDatesSet(int endYear,int endMonth,int endDay,int startYear,int startMonth,int startDay);
	}
	
	@InjectView(R.id.passw_1) WheelView w1;
	@InjectView(R.id.passw_2) WheelView w2;
	@InjectView(R.id.passw_3) WheelView w3;
	@InjectView(R.id.passw_4) WheelView w4;
	@InjectView(R.id.passw_5) WheelView w5;
	@InjectView(R.id.passw_6) WheelView w6;
	
	OnDatesSetListener mCallback;

	/**
	 * Builds labels "value  unit" for every integer from start to end inclusive, so it needs start
	 * <= end.
	 */
	class DoubleWheelAdapter implements WheelAdapter {

		List<String> list = null;

		public DoubleWheelAdapter(int start, int end, String unit) {
			super();
			list = new ArrayList<String>();
			for (int i = start; i <= end; i++)
				list.add(i + "  " + unit);
		}

		@Override
		public String getItem(int index) {
			return list.get(index);
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		public int getMaximumLength() {
			// The last label has the most digits because values ascend, so its length serves as
			// the width.
			return list.get(list.size() - 1).length();
		}
	}

	/**
	 * Months and days come in 1-based; the init methods turn them into wheel indices.
	 */
	public DoubleDateDialog(Context context,int endYear,int endMonth,int endDay,int startYear,int startMonth,int startDay, OnDatesSetListener listener) {
		super(context, R.style.dialog);
		mCallback=listener;
		View view=View.inflate(context, R.layout.double_date_dialog, null);
		// Injection has to run before the initWheel calls, since the wheel fields are null until
		// it binds them.
		ButterKnife.inject(this,view);
		Timber.d("time:%s, %s, %s, %s, %s, %s",endYear,endMonth,endDay,startYear,startMonth,startDay);
		initWheel4(endYear);
		initWheel5(endMonth);
		initWheel6(endYear,endMonth,endDay);
		initWheel1(startYear);
		initWheel2(startMonth);
		initWheel3(startYear,startMonth,startDay);
		TextView titleTextView = (TextView) view.findViewById(R.id.titleTv);
		titleTextView.setText(R.string.select_start_time);
		setContentView(view);
		((Button)findViewById(R.id.positiveButton)).setText(R.string.confirm);
		view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mCallback!=null){
					// Index plus offset gives the value; for example, w4 at index 3 gives year
					// 2014 and w5 at index 0 gives month 1.
					mCallback.onDatesSet(w4.getCurrentItem()+2011, w5.getCurrentItem()+1, w6.getCurrentItem()+1, w1.getCurrentItem()+2011, w2.getCurrentItem()+1, w3.getCurrentItem()+1);
				}
				dismiss();
			}
		});
		((Button)findViewById(R.id.negativeButton)).setText(R.string.cancel);
		view.findViewById(R.id.negativeButton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
	}

	/**
	 * Takes a 0-based month index and adds a day to February in leap years. For example,
	 * getDay(2016, 1) is 29, while getDay(2100, 1) is 28 because 2100 is divisible by 100 but not
	 * by 400.
	 */
	static int getDay(int year,int month){
		int []day={31,28,31,30,31,30,31,31,30,31,30,31};

		if ((year%4 == 0 && year%100 != 0)||(year%400 == 0))
			day[1]+=1;
		return day[month];
	}

	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
			// Rebuilds only the start day wheel for the current start year and month; w2's index
			// is already the 0-based month that getDay expects.
			w3.setAdapter(new DoubleWheelAdapter(1, getDay(w1.getCurrentItem()+2011,w2.getCurrentItem()), getContext().getString(R.string.day_of_month)));
		}

		public void onScrollingFinished(WheelView wheel) {
			// Current days are read before the adapters are replaced and then clamped to the new
			// month length. For example, start day 31 with year 2015 and month index 1 gives 28
			// days, so w3 moves to index 27.
			int currentDayOfStart=w3.getCurrentItem()+1;
			int currentDayOfEnd=w6.getCurrentItem()+1;
			int numberOfStartDays = getDay(w1.getCurrentItem()+2011,w2.getCurrentItem());
			int numberOfEndDays = getDay(w4.getCurrentItem()+2011,w5.getCurrentItem());
			w3.setAdapter(new DoubleWheelAdapter(1, numberOfStartDays, getContext().getString(R.string.day_of_month)));
			if (currentDayOfStart <= numberOfStartDays)
				w3.setCurrentItem(currentDayOfStart - 1);
			else
				w3.setCurrentItem(numberOfStartDays - 1);
			w6.setAdapter(new DoubleWheelAdapter(1, numberOfEndDays, getContext().getString(R.string.day_of_month)));
			if (currentDayOfEnd <= numberOfEndDays)
				w6.setCurrentItem(currentDayOfEnd - 1);
			else
				w6.setCurrentItem(numberOfEndDays - 1);
		
		}

		// These WheelPwdView overloads are empty, so scrolls reported through them change nothing
		// here.
		@Override
		public void onScrollingStarted(WheelPwdView wheel) {
			
		}

		@Override
		public void onScrollingFinished(WheelPwdView wheel) {
			
		}
	};

	/**
	 * The wheel index is year - 2011, so the year must lie between 2011 and 2050. A cyclic wheel
	 * wraps from 2050 back to 2011.
	 */
	private void initWheel1(int year) {
		w1.setAdapter(new DoubleWheelAdapter(2011, 2050, getContext().getString(R.string.year)));
		w1.setCurrentItem(year - 2011);
		w1.addScrollingListener(scrolledListener);
		w1.setCyclic(true);
		w1
				.setInterpolator(new AnticipateOvershootInterpolator());

	}

	private void initWheel2(int month) {
		w2.setAdapter(new DoubleWheelAdapter(1, 12, getContext().getString(R.string.month)));
		w2.setCurrentItem(month - 1);
		w2.addScrollingListener(scrolledListener);
		w2.setCyclic(true);
		w2.setInterpolator(new AnticipateOvershootInterpolator());
	}

	private void initWheel3(int year, int month, int day) {
		// month - 1 turns the 1-based month into the index getDay expects; day - 1 then selects
		// that day.
		w3.setAdapter(new DoubleWheelAdapter(1, getDay(year,month-1), getContext().getString(R.string.day_of_month)));
		w3.setCurrentItem(day - 1);
		w3.addScrollingListener(scrolledListener);
		w3.setCyclic(true);
		w3.setInterpolator(new AnticipateOvershootInterpolator());
	}
	
	private void initWheel4(int year) {
		w4.setAdapter(new DoubleWheelAdapter(2011, 2050, getContext().getString(R.string.year)));
		w4.setCurrentItem(year - 2011);
		w4.addScrollingListener(scrolledListener);
		w4.setCyclic(true);
		w4.setInterpolator(new AnticipateOvershootInterpolator());

	}

	private void initWheel5(int month) {
		w5.setAdapter(new DoubleWheelAdapter(1, 12, getContext().getString(R.string.month)));
		w5.setCurrentItem(month - 1);
		w5.addScrollingListener(scrolledListener);
		w5.setCyclic(true);
		w5.setInterpolator(new AnticipateOvershootInterpolator());
	}

	private void initWheel6(int year, int month, int day) {
		// Same setup as the start day wheel, sized for the end year and month.
		w6.setAdapter(new DoubleWheelAdapter(1, getDay(year,month-1),getContext().getString(R.string.day_of_month)));
		w6.setCurrentItem(day - 1);
		w6.addScrollingListener(scrolledListener);
		w6.setCyclic(true);
		w6.setInterpolator(new AnticipateOvershootInterpolator());
	}
}
