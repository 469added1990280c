package com.brarenia.init;

import android.view.View;

class InitYYDZActivity$2 implements View.OnClickListener {
private InitYYDZActivity activity;

InitYYDZActivity$2(InitYYDZActivity activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
    // Must equal the label selectTaste checks and the submit handler stores.
    activity.selectTaste("喜甜");
}
}
