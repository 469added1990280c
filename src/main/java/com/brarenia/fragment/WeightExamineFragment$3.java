package com.brarenia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarenia.activity.LoginActivity;

	/**
	 * Login button on the login prompt. It opens the login screen and leaves the form open behind
	 * it.
	 */
	class WeightExamineFragment$3 implements
			DialogInterface.OnClickListener {
		private WeightExamineFragment fragment;
		WeightExamineFragment$3(WeightExamineFragment fragment) {
			this.fragment=fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
			fragment.startActivity(intent);
		}
	}
