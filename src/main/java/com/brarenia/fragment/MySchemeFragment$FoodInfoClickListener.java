/*
 * Opens the dish detail screen from the dish menu. It closes the menu, puts the dish's picture
 * value under fid and its name under name, and starts FoodInfoActicity with a right-in, left-out
 * slide.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarenia.activity.FoodInfoActicity;
import com.brarenia.bean.RecipeInfo;
import com.brarenia.diabetes.R;

class MySchemeFragment$FoodInfoClickListener implements View.OnClickListener {

	private MySchemeFragment fragment; private android.app.AlertDialog dialog; private RecipeInfo info;

	MySchemeFragment$FoodInfoClickListener(MySchemeFragment fragment, android.app.AlertDialog dialog, RecipeInfo info) {
		this. fragment = fragment; this. dialog = dialog; this. info = info;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(fragment.getActivity(), FoodInfoActicity.class);
		Bundle bundle = new Bundle();
		bundle.putString("fid", info.getPicture());
		bundle.putString("name", info.getFoodName());
		// The values travel inside a Bundle stored under the extra key "date", so the receiver
		// must read that bundle, not the intent's top-level extras.
		intent.putExtra("date", bundle);
		fragment.getActivity().startActivity(intent);
		// The transition applies to the activity just started, so this call must follow
		// startActivity.
		fragment.getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
	}

}
