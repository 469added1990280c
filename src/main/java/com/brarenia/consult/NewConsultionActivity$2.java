package com.brarenia.consult;

import android.view.View;

/**
 * Tap on the voice tile opens whatever picturePath currently holds.
 */
class NewConsultionActivity$2 implements View.OnClickListener {
		private NewConsultionActivity activity;
		NewConsultionActivity$2(NewConsultionActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			activity.openPicture();
		}
	}
