package com.brarenia.init;

import android.view.View;

class InitYYDZActivity$1 implements View.OnClickListener {
private InitYYDZActivity activity;

InitYYDZActivity$1(InitYYDZActivity activity) {
	this.activity = activity;
}

@Override
public void onClick(View v) {
    // "综合" has no own branch in selectTaste, so it falls to rb_kouwei1.
    activity.selectTaste("综合");
}
}
