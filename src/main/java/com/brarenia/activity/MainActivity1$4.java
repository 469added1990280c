package com.brarenia.activity;

import android.app.Dialog;
import android.view.View;

class MainActivity1$4 implements View.OnClickListener {

	private MainActivity1 activity;
	private Dialog dialog;

	MainActivity1$4(MainActivity1 activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * Clearing the flag makes a running download stop after its current chunk and return no file.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.downloading=false;
	}
}
