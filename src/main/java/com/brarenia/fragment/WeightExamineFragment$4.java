package com.brarenia.fragment;

import android.content.DialogInterface;

	/**
	 * Cancel on the submit confirmation. It closes the dialog without sending anything.
	 */
	class WeightExamineFragment$4 implements
			DialogInterface.OnClickListener {
		WeightExamineFragment$4(WeightExamineFragment fragment) {
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
