package com.brarenia.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * og_share of the dish share menu opened by MySchemeFragment$ShareRecipeClickListener. It is given no dish, so it only
 * closes the menu.
 */
class MySchemeFragment$GroupShareClickListener implements View.OnClickListener {

	private AlertDialog dialog;

	MySchemeFragment$GroupShareClickListener(MySchemeFragment fragment, AlertDialog dialog) {
		this. dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
