package com.brarenia.consult;

import android.app.AlertDialog;
import android.view.View;

/**
 * A long press on the picture tile asks before removing the photo.
 */
class NewConsultionActivity$5  implements View.OnLongClickListener{
		final NewConsultionActivity activity;
		NewConsultionActivity$5(NewConsultionActivity activity) {
			this.activity = activity;
		}
	
		@Override
		public boolean onLongClick(View v) {
			new AlertDialog.Builder(activity).setMessage("取消使用该照片?").setPositiveButton("确定",new NewConsultionActivity$5$1(this)).setNegativeButton("取消", null).show();
			// Returns true so the long press is consumed and no click follows.
			return true;
		}
	}
