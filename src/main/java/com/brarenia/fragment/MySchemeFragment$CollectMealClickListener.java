/*
 * Saves the current meal as a favorite from the dish menu. It closes the menu, then sends the user
 * id and the year, week of year and day of week of fragment.currentDate as strings, plus the
 * dish's meal time, to NetEngine.collectMeal. MySchemeFragment$CollectMealResponseHandler reports
 * the outcome.
 */
package com.brarenia.fragment;

import android.view.View;

import com.brarenia.bean.RecipeInfo;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;

class MySchemeFragment$CollectMealClickListener implements View.OnClickListener {

	private MySchemeFragment fragment; private android.app.AlertDialog dialog; private RecipeInfo info;

	MySchemeFragment$CollectMealClickListener(MySchemeFragment fragment, android.app.AlertDialog dialog, RecipeInfo info) {
		this. fragment = fragment; this. dialog = dialog; this. info = info;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		//收藏本餐
		NetEngine.collectMeal(fragment.appConfig.getUid() +
						"", DateUtil.getYear(fragment.currentDate.getTime()) +
						"", DateUtil.getWeekofYear(fragment.currentDate.getTime()) +
						"", DateUtil.getDayofWeek(fragment.currentDate) + "", info.getMealTime(),
				new MySchemeFragment$CollectMealResponseHandler(fragment,fragment.
				    progressDialog));
	}

}
