package com.brarenia.fragment;

import android.view.View;

final class ChangePasswordFragment$$ViewInjector$1 implements View.OnClickListener{
	private ChangePasswordFragment fragment;
	ChangePasswordFragment$$ViewInjector$1(ChangePasswordFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.submit();
	}
}
