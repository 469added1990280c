package com.brarenia.activity;

import android.view.View;

final class ConfirmOrderActicity$1 implements View.OnClickListener {
	ConfirmOrderActicity$1(ConfirmOrderActicity confirmOrderActivity) {
		this.activity = confirmOrderActivity;
	}

	private ConfirmOrderActicity activity;

	@Override
	public void onClick(View v) {
		// Closes the order screen without a result or custom transition.
		this.activity.finish();
	}
}
