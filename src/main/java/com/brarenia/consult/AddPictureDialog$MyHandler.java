package com.brarenia.consult;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the dialog weakly so queued delayed messages do not keep it alive.
 */
class AddPictureDialog$MyHandler extends Handler{
	 private WeakReference<AddPictureDialog> dialogRef;

     AddPictureDialog$MyHandler(AddPictureDialog dialog){
         dialogRef = new WeakReference<AddPictureDialog>(dialog);
     }

     @Override
     public void handleMessage(Message msg) {
     	super.handleMessage(msg);
			AddPictureDialog dialog=dialogRef.get();
			// Each tick reposts itself, so counting continues until message 0 is removed.
			dialog.elapsedSeconds++;
			dialog.recordButton.setText("正在录音... "+dialog.elapsedSeconds+"秒");
			dialog.timerHandler.sendEmptyMessageDelayed(0, 1000);
	}
}
