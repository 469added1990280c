package com.brarenia.activity;

import android.content.Intent;
import android.view.View;

class CheckDetary$2 implements View.OnClickListener {
	private CheckDetary activity;

	CheckDetary$2(CheckDetary cd) {
		this.activity=cd;
	}
	
     @Override
     public void onClick(View v) {
	// The result arrives in onActivityResult, which then finishes with 100.
	activity.startActivityForResult(new Intent(activity,
			InputBlood.class), 101);
}
}
