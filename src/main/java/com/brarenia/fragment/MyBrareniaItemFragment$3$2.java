package com.brarenia.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.brarenia.activity.ChangeFoodActivity;
import com.brarenia.diabetes.R;
import com.brarenia.util.DateUtil;

/**
 * Menu entry that opens the food-replacement screen for this recipe's meal slot.
 */
class MyBrareniaItemFragment$3$2 implements View.OnClickListener {
	private MyBrareniaItemFragment$3 owner;
	private AlertDialog dialog;

	MyBrareniaItemFragment$3$2(MyBrareniaItemFragment$3 owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(owner.fragment.getActivity(), ChangeFoodActivity.class);
		intent.putExtra("fid", owner.recipe.getPicture());
		intent.putExtra("foodname", owner.recipe.getFoodName());
		// Year, week and day are sent as strings, so week 12 becomes "12".
		intent.putExtra("year", owner.fragment.year + "");
		intent.putExtra("week", owner.fragment.weekOfYear + "");
		intent.putExtra("xingqi", owner.fragment.dayOfWeek + "");
		intent.putExtra("canbie", owner.recipe.getMealTime());
		System.out.println("canbie是====" + owner.recipe.getMealTime());
		// The meal time is sent both as-is and as an index derived from it.
		intent.putExtra("index", DateUtil.getCanbleIndex(owner.recipe.getMealTime()));// 餐次下标
		intent.putExtra("unit", "L");
		intent.putExtra("amount", owner.recipe.getAmount());
		intent.putExtra("brarenia", true);
		// The activity is started from the parent fragment, so the parent receives the result.
		// pageSize serves as the request code, and the parent has to match on that value.
		owner.fragment.getParentFragment().startActivityForResult(intent, owner.fragment.pageSize);
		owner.fragment.getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
	}
}
