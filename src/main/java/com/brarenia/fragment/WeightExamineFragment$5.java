package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.engine.NetEngine;
import com.brarenia.util.Utils;

	/**
	 * Confirmed submit. It reads every field and sends all of them as strings in a single upload.
	 */
	class WeightExamineFragment$5 implements DialogInterface.OnClickListener {
		private WeightExamineFragment fragment;
		WeightExamineFragment$5(WeightExamineFragment fragment) {
			this.fragment = fragment;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			final String uid = fragment.appConfig.getUid() + "";
			// The button holds the yyyy-MM-dd text, which strToLongHTrack turns into a long before
			// it is sent.
			final String dateStr = Utils.strToLongHTrack(fragment.timeButton.getText().toString()) + "";
			final String weightStr = fragment.weightEditText.getText().toString();
			final String fbgStr = fragment.fbgEditText.getText().toString();
			final String pbgStr = fragment.pbgEditText.getText().toString();
			final String hba1cStr = fragment.hba1cEditText.getText()
					.toString();
			final String sysStr = fragment.sysEditText.getText().toString();
			final String diaStr = fragment.diaEditText.getText().toString();
			final String triStr = fragment.triEditText.getText().toString();
			final String choStr = fragment.choEditText.getText().toString();
			final String hdlcStr = fragment.hdlcEditText.getText().toString();
			final String ldlcStr = fragment.ldlcEditText.getText().toString();
			// Order matters because the success callback reads these by index, for example
			// values[2] for weight and values[11] for ldlc.
			final String[] values = new String[]{uid, dateStr, weightStr, fbgStr,
					pbgStr, hba1cStr, sysStr, diaStr, triStr, choStr, hdlcStr,
					ldlcStr};
			NetEngine.submitHealthTrack(uid, dateStr, weightStr, fbgStr, pbgStr,	hba1cStr, sysStr, diaStr, triStr, choStr, hdlcStr, ldlcStr,	"",
					new WeightExamineFragment$6(fragment, values));
			dialog.dismiss();
		}
	}
