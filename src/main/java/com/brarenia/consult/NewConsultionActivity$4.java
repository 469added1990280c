package com.brarenia.consult;

import android.view.View;

/**
 * Tap on the picture tile opens picturePath in PictureShowActivity.
 */
class NewConsultionActivity$4 implements View.OnClickListener{
	private NewConsultionActivity activity;

	NewConsultionActivity$4(NewConsultionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openPicture();
	}
}
