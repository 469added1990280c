package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

/**
 * Delete entry of the week menu: closes the menu, then asks for confirmation. There is no negative
 * button, so dismissing the prompt cancels.
 */
class CollectSportWeekFragment$SportAdapter$1$1$1 implements View.OnClickListener {
	private Dialog dialog;
	final CollectSportWeekFragment$SportAdapter$1$1 outer;

	CollectSportWeekFragment$SportAdapter$1$1$1(CollectSportWeekFragment$SportAdapter$1$1 outer,  Dialog dialog) {
		this.outer = outer;
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		new AlertDialog.Builder(outer.outer.adapter.fragment.activity)
				.setMessage("是否删除该收藏")
				.setPositiveButton("是", new CollectSportWeekFragment$SportAdapter$1$1$1$1(this))
				.show();

	}

}
