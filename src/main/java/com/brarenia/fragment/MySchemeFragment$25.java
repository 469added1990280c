package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * og_share of the dish share menu opened by MySchemeFragment$17. It is given no dish, so it only
 * closes the menu.
 */
class MySchemeFragment$25 implements View.OnClickListener {

	private AlertDialog dialog;

	MySchemeFragment$25(MySchemeFragment fragment, AlertDialog dialog) {
		this. dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
