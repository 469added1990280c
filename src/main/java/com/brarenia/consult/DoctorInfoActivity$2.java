package com.brarenia.consult;

import android.view.View;

/**
 * The on-screen back button finishes without the slide animation.
 */
class DoctorInfoActivity$2 implements View.OnClickListener {
	private DoctorInfoActivity activity;

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

	DoctorInfoActivity$2(DoctorInfoActivity activity) {
		this.activity = activity;
	}

}
