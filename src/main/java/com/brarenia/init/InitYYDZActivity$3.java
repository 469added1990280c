package com.brarenia.init;

import android.view.View;

class InitYYDZActivity$3 implements View.OnClickListener {
private InitYYDZActivity activity;

InitYYDZActivity$3(InitYYDZActivity activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
    // Must equal the label selectTaste checks and the submit handler stores.
    activity.selectTaste("喜辣");
}
}
