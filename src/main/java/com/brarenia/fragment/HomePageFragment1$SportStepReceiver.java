/*
 * Updates the home page from sport and step broadcasts, choosing what to do by the action string.
 * Session start and end toggle the shared static isSporting and reload today's sports, and start
 * also keeps the session's start time and name. The other actions write step count, distance,
 * calories, a start-to-now time range and heart rate into the fragment's views, skipping any view
 * that is null.
 */
package com.brarenia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.sql.Time;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

class HomePageFragment1$SportStepReceiver extends BroadcastReceiver
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$SportStepReceiver(final HomePageFragment1 homePageFragment)
	{
		super();
		fragment = homePageFragment;
	}
	
	public void onReceive(Context context, Intent intent)
	{
		String str = intent.getAction();
		System.out.println("==========收到广播" + str);
		
		// The checks are separate ifs, but each compares against a different action, so at most
		// one branch runs per broadcast.
		if (str.equals("com.sport.end"))
		{
			HomePageFragment1.isSporting = false;
			fragment.loadDaySports(new Date());
		}
		if (str.equals("com.sport.start"))
		{
			fragment.sportStartTime = intent.getLongExtra("startmiles", 0);
			fragment.palName = intent.getStringExtra("palname");
			HomePageFragment1.isSporting = true;
			fragment.loadDaySports(new Date());
		}
		
		if (str.equals("com.sport.commit.end"))
		{
			System.out.println("收到手动提交的广播");
			fragment.loadDaySports(new Date());
		}
		if (str.equals("com.mystep.changed"))
		{
			int i = intent.getIntExtra("stepcount", 0);
			if (fragment.stepCountText != null)
			{
				fragment.stepCountText.setText(i + "步");
			}
			
		}
		if (str.equals("com.mydistance.changed"))
		{
			int j = intent.getIntExtra("distance", 0);
			if (fragment.distanceText != null)
			{
				fragment.distanceText.setText("" + j);
			}
			
		}
		if (str.equals("com.mytime.changed"))
		{
			// A start time of 0 means no session has begun, so no time range is drawn.
			if (fragment.sportStartTime != 0)
			{
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Time(fragment.sportStartTime));
				// Hours and minutes are zero-padded: a 9:05 start and a 14:30 now give
				// 09:05-14:30.
				String kk = calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + calendar.get(Calendar.HOUR_OF_DAY) : calendar.get(Calendar.HOUR_OF_DAY)
						+ "";
				String mm = calendar.get(Calendar.MINUTE) < 10 ? "0" + calendar.get(Calendar.MINUTE) : calendar.get(Calendar.MINUTE) + "";
				
				String st = kk + ":" + mm;
				calendar.setTime(new Time(System.currentTimeMillis()));
				String ek = calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + calendar.get(Calendar.HOUR_OF_DAY) : calendar.get(Calendar.HOUR_OF_DAY)
						+ "";
				String em = calendar.get(Calendar.MINUTE) < 10 ? "0" + calendar.get(Calendar.MINUTE) : calendar.get(Calendar.MINUTE) + "";
				
				String et = ek + ":" + em;
				if (fragment.durationText != null)
				{
					fragment.durationText.setText(st + "-" + et);
				}
				if (fragment.sportIcon != null)
				{
					fragment.sportIcon.setImageResource(HomePageFragment1.getDefaultSportIcon());
				}
			}
			intent.getIntExtra("duration", 0);
			HashMap<String, Object> rate = (HashMap<String, Object>) intent.getSerializableExtra("rate");
			if (rate != null)
			{
				if (fragment.rateText != null)
				{
					String s1 = "" + rate.get("currentRate");
					// currentRate is turned into text and parsed back, so a value that is not a
					// plain integer, such as 72.5, throws NumberFormatException.
					fragment.rateText.setText("" + Integer.parseInt(s1));
				}
			}
			else
			{
				System.out.println("没有心率数据");
			}
			
		}
		
		if (str.equals("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED"))
		{
			int i = intent.getIntExtra("steps", 0);
			System.out.print(">>>>>>>>>>>>>>>>" + i);
			// Writes to stepCountLabel, a different view from the stepCountText that
			// com.mystep.changed updates.
			if (fragment.stepCountLabel != null)
			{
				fragment.stepCountLabel.setText(i + "步");
			}
		}
		
		if (str.equals("com.brarenia.StepService.ACTION_CALORIES_CHANGED"))
		{
			float f = intent.getFloatExtra("calories", 0);
			if (fragment.kcalText != null)
			{
				fragment.kcalText.setText(f + "");
			}
		}
	}
}
