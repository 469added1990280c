package com.brarenia.consult;

import android.content.DialogInterface;
import android.view.View;

/**
 * Confirms cancelling a recording. It resets the dialog to idle and stops the timer, and never
 * passes the file to the listener.
 */
class AddPictureDialog$1 implements android.content.DialogInterface.OnClickListener{
	private AddPictureDialog dialog;

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		this.dialog.recorder.stop();
		this.dialog.dismiss();
		this.dialog.cameraButton.setVisibility(View.VISIBLE);
		this.dialog.galleryButton.setVisibility(View.VISIBLE);
		this.dialog.stopRecordButton.setVisibility(View.GONE);
		this.dialog.recording=false;
		this.dialog.recordButton.setEnabled(true);
		this.dialog.elapsedSeconds=0;
		this.dialog.recorder.stop();
		this.dialog.timerHandler.removeMessages(0);
		this.dialog.recordButton.setText("录音");
		this.dialog.dismiss();
		dialogInterface.dismiss();
	}
	AddPictureDialog$1( AddPictureDialog dialog) {
		this.dialog=dialog;
	}
	
}
