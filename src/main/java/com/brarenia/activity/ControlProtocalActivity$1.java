package com.brarenia.activity;

import android.view.View;

final class ControlProtocalActivity$1 implements View.OnClickListener {
	ControlProtocalActivity$1(ControlProtocalActivity protocalActivity) {
		this.activity = protocalActivity;
	}

	private ControlProtocalActivity activity;
	@Override
	public void onClick(View v) {
		// Back button closes the page without the slide used by the back key.
		this.activity.finish();
	}
}
