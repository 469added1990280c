package com.brarenia.activity;

import android.view.View;

final class CheckNutri$1 implements View.OnClickListener {
	CheckNutri$1(CheckNutri nutriActivity) {
		this.nutri = nutriActivity;
	}

	private CheckNutri nutri;
	@Override
	public void onClick(View v) {
		nutri.finish();
	}
}
