/*
 * Shares one meal from the dish menu. It closes the menu and calls fragment.showShareDialog with
 * the same user id and date fields as the day share, plus the clicked dish's meal time.
 */
package com.brarenia.fragment;

import android.view.View;

import com.brarenia.bean.RecipeInfo;
import com.brarenia.util.DateUtil;

class MySchemeFragment$ShareMealClickListener implements View.OnClickListener {

	private MySchemeFragment fragment; private android.app.AlertDialog dialog; private RecipeInfo info;

	MySchemeFragment$ShareMealClickListener(MySchemeFragment fragment, android.app.AlertDialog dialog, RecipeInfo info) {
		this. fragment = fragment; this. dialog = dialog; this. info = info;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		//分享本餐
		fragment.showShareDialog(fragment.appConfig.getUid(), DateUtil.getYear(fragment.currentDate.getTime()),
				DateUtil.getWeekofYear(fragment.currentDate.getTime()), DateUtil.getDayofWeek(fragment.currentDate),
				info.getMealTime(), fragment.progressDialog);
	}

}
