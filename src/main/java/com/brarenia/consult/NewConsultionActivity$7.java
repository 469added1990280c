package com.brarenia.consult;

import android.content.DialogInterface;

import com.brarenia.diabetes.R;

/**
 * Confirm action of the cancel-question dialog. It closes the screen with the same slide animation
 * as back.
 */
class NewConsultionActivity$7 implements DialogInterface.OnClickListener{
	private NewConsultionActivity activity;
	NewConsultionActivity$7(NewConsultionActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.finish();
			activity.overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
		}
	}
