package com.brarenia.activity;

import android.content.Intent;
import android.view.View;

final class CheckNutri$2 implements View.OnClickListener {
	CheckNutri$2(CheckNutri nutriActivity) {
		this.nutri = nutriActivity;
	}

	private CheckNutri nutri;
	@Override
	public void onClick(View v) {
		// Request code 102; CheckNutri closes itself when any result returns.
		nutri.startActivityForResult(new Intent(nutri, InputBlood.class), 102);
	}
}
