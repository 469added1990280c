package com.brarenia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarenia.util.DateUtil;

/**
 * Handles the two StepService actions registered in onStart. Any other action is ignored.
 */
class MonitorFragment$1 extends BroadcastReceiver {
	private MonitorFragment fragment;

	MonitorFragment$1(MonitorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("接到广播！！！");
		String action = intent.getAction();

		if ("com.brarenia.StepService.ACTION_STEPS_TODAY_CHANGED".equals(action)) {
			// 首页步数
			int steps = intent.getIntExtra("steps", 0);
			// A broadcast without the steps extra shows 0.
			fragment.stepsTv.setText("" + steps);
			DateUtil.formartDate(System.currentTimeMillis());

		} else if ("com.brarenia.StepService.ACTION_CALORIES_CHANGED".equals(action)) {
			// 卡路里值
			float calories = intent.getFloatExtra("calories", 0.0f);
			// Calories are cut to one decimal, not rounded. For example, 12.37 becomes 123 and
			// then 12.3. The ring's first value is the daily steps from the stored record.
			fragment.caloriesRing.setValues(fragment.appConfig.loadPhr().getDailySteps(),
					(int) (calories * 10) / 10.0f);
		}
	}
}
