/*
 * Opens the change-food screen for one recipe from the scheme fragment's popup. It closes the
 * popup and starts ChangeFoodActivity with the food id, name, meal time and amount, plus the year,
 * week and weekday of the fragment's current date, each date part as a string.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.ChangeFoodActivity;
import com.brarenia.bean.RecipeInfo;
import com.brarenia.diabetes.R;
import com.brarenia.util.DateUtil;

class MySchemeFragment$ChangeFoodClickListener implements View.OnClickListener {

	private MySchemeFragment fragment; private android.app.AlertDialog dialog; private RecipeInfo info;

	MySchemeFragment$ChangeFoodClickListener(MySchemeFragment fragment, android.app.AlertDialog dialog, RecipeInfo info) {
		this. fragment = fragment; this. dialog = dialog; this. info = info;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(fragment.getActivity(),
				ChangeFoodActivity.class);
		intent.putExtra("fid", info.getPicture());
		intent.putExtra("foodname", info.getFoodName());
		// The "" + prefix turns each int from DateUtil into a String extra, so the receiver must
		// read these extras as strings.
		intent.putExtra("year", "" + DateUtil.getYear(fragment.currentDate.getTime()));
		intent.putExtra("week", "" + DateUtil.getWeekofYear(fragment.currentDate.getTime()));
		intent.putExtra("xingqi", "" + DateUtil
				.getDayofWeek(fragment.currentDate));
		intent.putExtra("canbie", info.getMealTime());
		intent.putExtra("index", DateUtil.getCanbleIndex(info.getMealTime()));
		intent.putExtra("unit", "L");
		intent.putExtra("amount", info.getAmount());
		intent.putExtra("brarenia", true);
		// The parent fragment starts the activity with request code 100, so the result is
		// delivered to that parent fragment rather than to this one.
		fragment.getParentFragment().startActivityForResult(intent, 100);
		fragment.getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
	}

}
