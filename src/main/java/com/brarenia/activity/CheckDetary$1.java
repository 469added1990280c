package com.brarenia.activity;

import android.view.View;

class CheckDetary$1   implements View.OnClickListener {
      
	    private  CheckDetary activity;

	 CheckDetary$1(CheckDetary cd) {
	 this.activity=cd;
	 }
	
	@Override
	public void onClick(View v) {
		// Back also reports 100, the same code sent after input.
		activity.setResult(100);
		activity.finish();
	}
}
