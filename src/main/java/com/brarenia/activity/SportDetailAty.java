/*
 * Shows one recorded workout handed over in the intent: a Sport object in the "data" bundle under
 * "sport", plus an optional "kcal" float array and "index" for a bar graph. The date is rebuilt
 * from a separator-delimited string. When a duration exists, start and end clock times are derived
 * from the end timestamp. Numeric fields left at zero and text fields left null are skipped, so
 * the layout keeps its own text for them. The back button finishes the screen with a slide-out
 * transition.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.database.Sport;
import com.brarenia.diabetes.R;
import com.brarenia.view.BarGraph1;

import java.util.Calendar;
import java.util.Date;

public class SportDetailAty extends BaseActivity {
	
	private ImageView backButton;
	
	private TextView sportNameText;
	private TextView sportTimeText;
	private TextView sportLocationText;
	private TextView sportStepText;
	private TextView sportKcalText;
	private TextView sportRateText;
	private TextView sportDurationText;
	private TextView sportDistanceText;
	private TextView sportSpeedText;
	private TextView sportMaxRateText;
	private TextView sportAverRateText;
	private TextView sportMinRateText;
	
	private Sport sport;
	private BarGraph1 historyGraph;
	/**
	 * Energy values for the history bar graph; they stay null when the intent carries no "kcal"
	 * extra.
	 */
	private float kcalValues[];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spor_item);
		
		backButton =(ImageView) findViewById(R.id.about_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.animation_parent_stay, R.anim.animation_right_out1);
			}
		});
	
		findViewById(R.id.sport_img);
		sportNameText = (TextView) findViewById(R.id.sport_name);
		sportTimeText = (TextView) findViewById(R.id.sport_time);
		sportLocationText = (TextView) findViewById(R.id.sport_location);
		sportStepText = (TextView) findViewById(R.id.sport_step);
		sportKcalText = (TextView) findViewById(R.id.sport_kcal);
		sportRateText = (TextView) findViewById(R.id.sport_rate);
		sportDurationText = (TextView) findViewById(R.id.sport_duration);
		sportDistanceText = (TextView) findViewById(R.id.sport_distance);
		sportSpeedText = (TextView) findViewById(R.id.sport_speed);
		sportMaxRateText = (TextView) findViewById(R.id.sport_max_rate);
		sportAverRateText = (TextView) findViewById(R.id.sport_aver_rate);
		sportMinRateText = (TextView) findViewById(R.id.sport_min_rate);

		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("data");
		// The caller must supply the "data" bundle; if it is absent, bundle is null and this line
		// throws.
		sport = (Sport) bundle.getSerializable("sport");
		
		float[] values = intent.getFloatArrayExtra("kcal");
		kcalValues=values;
		
		// Passed to the graph with the values; it defaults to 1 when the caller gives no "index".
		int date = intent.getIntExtra("index", 1);
		
		historyGraph = (BarGraph1) this.findViewById(R.id.sport_history);
		// The graph is only filled when an energy array was supplied.
		if (kcalValues != null) {
			historyGraph.setValues(kcalValues,date);
		}
		if(sport!=null){
			
			if(sport.getName()!=null){
				sportNameText.setText(sport.getName());
			}
			if(sport.getDate()!=null){
				// Both '+' and '/' act as separators, giving year, month and day; the month is
				// stored counting from 0, so month 4 prints as 5月.
				String[] fff=sport.getDate().replace('+', '/').split("/");
				String currActString = fff[0] + "年" + (Integer.parseInt(fff[1]) + 1) + "月" + fff[2]+"日";
				// A zero duration means no time range can be derived, so only the date is shown.
				if (sport.getDuration() != 0) {
					String currActStringEnd = "";
					// The end time must be a numeric millisecond string; otherwise parseLong
					// throws NumberFormatException.
					long mSportEndDate = Long.parseLong(sport.getEndTime());
					Date currentActivityTimeEnd = new Date(mSportEndDate);
					Calendar mCalendarEnd = Calendar.getInstance();
					mCalendarEnd.setTime(currentActivityTimeEnd);
					// Hours and minutes are padded to two digits, so 9:05 prints as "09:05" rather
					// than "9:5".
					if (mCalendarEnd.get(Calendar.HOUR_OF_DAY) < 10) {
						currActStringEnd = "0" + mCalendarEnd.get(Calendar.HOUR_OF_DAY)
								+ ":"
								+ (mCalendarEnd.get(Calendar.MINUTE) < 10 ? "0" + mCalendarEnd
										.get(Calendar.MINUTE) : mCalendarEnd
										.get(Calendar.MINUTE));
					} else {
						currActStringEnd = mCalendarEnd.get(Calendar.HOUR_OF_DAY)
								+ ":"
								+ (mCalendarEnd.get(Calendar.MINUTE) < 10 ? "0" + mCalendarEnd
										.get(Calendar.MINUTE) : mCalendarEnd
										.get(Calendar.MINUTE));
					}
					
					String currActStringStart = "";
					// The start is derived from the end minus the duration in seconds, converted
					// to milliseconds: 1800 s places the start 30 minutes earlier.
					long currentActivityTimeStart = mSportEndDate - sport.getDuration() * 1000;
					Date mSportEndDateStart = new Date(currentActivityTimeStart);
					Calendar mCalendarSrart = Calendar.getInstance();
					mCalendarSrart.setTime(mSportEndDateStart);
					if (mCalendarSrart.get(Calendar.HOUR_OF_DAY) < 10) {
						currActStringStart = "0"+ mCalendarSrart.get(Calendar.HOUR_OF_DAY)
								+ ":"
								+ (mCalendarSrart.get(Calendar.MINUTE) < 10 ? "0"+ mCalendarSrart .get(Calendar.MINUTE) 
										: mCalendarSrart .get(Calendar.MINUTE));
					} else {
						currActStringStart = mCalendarSrart.get(Calendar.HOUR_OF_DAY)
								+ ":"
								+ (mCalendarSrart.get(Calendar.MINUTE) < 10 ? "0"+ mCalendarSrart .get(Calendar.MINUTE) 
										: mCalendarSrart .get(Calendar.MINUTE));
					}
					// The duration field shows only the clock range; the time field repeats it
					// after the date.
					sportDurationText.setText(currActStringStart+ "-"+ currActStringEnd);
					sportTimeText.setText(currActString + " "+ currActStringStart+ "-"+ currActStringEnd);
				}else{
					//运动时长为0时只显示日期
					sportTimeText.setText(currActString);
				}
			}
			if(sport.getLocationStr()!=null){
				sportLocationText.setText(sport.getLocationStr());
				
			}
			// A zero value counts as "not recorded" and leaves the layout's text in place; the
			// same rule holds for every numeric field below.
			if(sport.getStepCount()!=0){
				sportStepText.setText(""+sport.getStepCount());
			}
			if(sport.getEnergy()!=0){
				sportKcalText.setText(""+sport.getEnergy());
			}
			// The rate field shows the maximum heart rate, as does the dedicated max-rate field
			// further down.
			if(sport.getMaxHr()!=0){
				sportRateText.setText(""+sport.getMaxHr());
			}
			
			if(sport.getMaxHr()!=0){
				sportRateText.setText(""+sport.getMaxHr());
			}
			if(sport.getDistance()!=0){
				sportDistanceText.setText(""+sport.getDistance());
			}
			
			if(sport.getAverageSpeed()!=0){
				sportSpeedText.setText(""+sport.getAverageSpeed());
			}
			
			if(sport.getMaxHr()!=0){
				sportMaxRateText.setText(""+sport.getMaxHr());
			}
			
			// The average and minimum heart rates follow the same zero-skipping rule.
			if(sport.getAverageHr()!=0){
				sportAverRateText.setText(""+sport.getAverageHr());
			}
			
			if(sport.getMinHr()!=0){
				sportMinRateText.setText(""+sport.getMinHr());
			}
			
		}
	}

}
