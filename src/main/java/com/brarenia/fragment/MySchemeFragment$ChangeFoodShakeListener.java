/*
 * Shake handler that opens the shake-to-change-food fragment for the current date. It ignores
 * shakes until the fragment's mealReady flag is set, then builds arguments with the year, week and
 * weekday of currentDate plus the meal name, and shows the new fragment.
 */
package com.brarenia.fragment;

import android.os.Bundle;

import com.brarenia.listenner.ShakeListener.OnShakeListener;
import com.brarenia.util.DateUtil;

/**
 * 
 * 功能说明 : 摇一摇换菜
 * 
 */
class MySchemeFragment$ChangeFoodShakeListener implements OnShakeListener {

	private MySchemeFragment fragment;

	MySchemeFragment$ChangeFoodShakeListener(MySchemeFragment fragment) {
		this. fragment = fragment;
	}

	@Override
	public final void onShake() {
		if (!fragment.mealReady) {
			return;
		}
		android.support.v4.app.Fragment frag = new SharkChangeFoodFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("year", DateUtil.getYear(fragment.currentDate
				.getTime()));// 年
		bundle.putInt("week", DateUtil.getWeekofYear(fragment.currentDate
				.getTime()));// 周
		bundle.putInt("xingqi", DateUtil.getDayofWeek(fragment.currentDate
				.getTime()));// 星期几
		// requestMealData runs before canbie is read, so the bundle gets whatever value canbie
		// holds after that call.
		fragment.requestMealData(fragment.mealType);
		System.out.println("================" + fragment.canbie);
		bundle.putString("canbie", fragment.canbie);
		frag.setArguments(bundle);
		fragment.showFragment(frag);
	}

}
