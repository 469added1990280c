package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.engine.NetEngine;
import com.brarenia.util.Utils;

/**
 * Confirm on the submit prompt: reads every field as text, empty ones included, and starts the
 * upload.
 */
class SugerExamineFragment$5 implements
		DialogInterface.OnClickListener {
	private SugerExamineFragment fragment;

	SugerExamineFragment$5(SugerExamineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The order of this array is fixed: uid, date as a long, weight, fbg, pbg, hba1c,
		// systolic, diastolic, triglycerides, cholesterol, hdl-c, ldl-c. SugerExamineFragment$6
		// reads it back by index, so both must change together.
		final String[] values = { fragment.appConfig.getUid() + "", Utils
				.strToLongHTrack(fragment.timeButton.getText().toString()) + "",
				fragment.weightEdit.getText().toString(),
				fragment.fbgEdit.getText().toString(),
				fragment.pbgEdit.getText().toString(),
				fragment.hba1cEdit.getText().toString(),
				fragment.sysEdit.getText().toString(),
				fragment.dpEdit.getText().toString(),
				fragment.triEdit.getText().toString(),
				fragment.choEdit.getText().toString(),
				fragment.hdlcEdit.getText().toString(),
				fragment.ldlcEdit.getText().toString(), };
		NetEngine.submitHealthTrack(values[0], values[1], values[2], values[3],
				values[4], values[5], values[6], values[7], values[8],
				values[9], values[10], values[11], "",
				new SugerExamineFragment$6(fragment, values));
		// The dialog closes as soon as the request is queued, not when it completes.
		dialog.dismiss();
	}
}
