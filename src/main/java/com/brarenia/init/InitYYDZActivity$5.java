package com.brarenia.init;

import android.view.View;

class InitYYDZActivity$5 implements View.OnClickListener {
private InitYYDZActivity activity;

InitYYDZActivity$5(InitYYDZActivity activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
    // Must equal the label selectTaste checks and the submit handler stores.
    activity.selectTaste("忌甜辣");
}
}
