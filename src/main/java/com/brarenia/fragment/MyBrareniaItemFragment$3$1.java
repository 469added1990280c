package com.brarenia.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarenia.activity.FoodInfoActicity;
import com.brarenia.diabetes.R;

/**
 * Menu entry that opens the food-detail screen for the tapped recipe.
 */
class MyBrareniaItemFragment$3$1 implements View.OnClickListener {
	private MyBrareniaItemFragment$3 owner;
	private AlertDialog dialog;

	MyBrareniaItemFragment$3$1(MyBrareniaItemFragment$3 owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(owner.fragment.getActivity(), FoodInfoActicity.class);
		Bundle bundle = new Bundle();
		// Both values travel inside a Bundle stored under the "date" extra. The receiving screen
		// must read that bundle, not top-level extras.
		bundle.putString("fid", owner.recipe.getPicture());
		bundle.putString("name", owner.recipe.getFoodName());
		intent.putExtra("date", bundle);
		owner.fragment.getActivity().startActivity(intent);
		// This runs after startActivity so the slide animation applies to that transition.
		owner.fragment.getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
	}
}
