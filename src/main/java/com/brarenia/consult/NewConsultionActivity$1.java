package com.brarenia.consult;

import com.brarenia.inter.RecordListener;

import java.io.File;

/**
 * Shows a voice tile when the add-picture dialog reports a saved recording.
 */
class NewConsultionActivity$1 implements RecordListener{
	private NewConsultionActivity activity;

	NewConsultionActivity$1(NewConsultionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRecordSaved(File file) {
		activity.addVoiceView();
	}
}
