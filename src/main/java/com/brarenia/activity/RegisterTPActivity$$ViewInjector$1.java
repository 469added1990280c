package com.brarenia.activity;

import android.view.View;

final class RegisterTPActivity$$ViewInjector$1 implements View.OnClickListener {
	private RegisterTPActivity activity;

	RegisterTPActivity$$ViewInjector$1(
			RegisterTPActivity registerTPActivity) {
		activity = registerTPActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.onRegisterClick();
	}
}
