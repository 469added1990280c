package com.brarenia.fragment;

import android.content.DialogInterface;

	/**
	 * Cancel on the login prompt does nothing here because the dialog button closes the dialog
	 * itself.
	 */
	class WeightExamineFragment$2 implements
			DialogInterface.OnClickListener {
		WeightExamineFragment$2(WeightExamineFragment fragment) {

		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}
