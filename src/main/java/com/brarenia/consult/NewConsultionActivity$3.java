package com.brarenia.consult;

import android.app.AlertDialog;
import android.view.View;

/**
 * A long press on the voice tile asks before removing the recording.
 */
class NewConsultionActivity$3  implements View.OnLongClickListener{
		final NewConsultionActivity activity;

		NewConsultionActivity$3(NewConsultionActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onLongClick(View v) {
			new AlertDialog.Builder(activity).setMessage("取消使用该录音?").setPositiveButton("确定",new NewConsultionActivity$3$1(this))
			.setNegativeButton("取消", null).show();
			// Returns true so the long press is consumed and no click follows.
			return true;
		}
	}
