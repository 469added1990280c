package com.brarenia.init;

import android.view.View;

/**
 * Tapping the avatar opens the gallery/camera chooser built in onCreate.
 */
class InitDiabetesInfo$2 implements View.OnClickListener {
	
	private InitDiabetesInfo activity;
	
	InitDiabetesInfo$2(InitDiabetesInfo activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View arg0) {
		activity.avatarDialog.show();
	}
}
