package com.brarenia.consult;

import android.content.Intent;
import android.view.View;

class AskFinishActivity$1 implements android.view.View.OnClickListener {
	private AskFinishActivity activity;

	@Override
	public void onClick(View arg0) {
		// Closes this screen before starting MyConsultionActivity, so back does not return here.
		activity.finish();
		activity.startActivity(new Intent(activity,
				MyConsultionActivity.class));
	}

	AskFinishActivity$1(AskFinishActivity activity) {
		this.activity = activity;
	}

}
