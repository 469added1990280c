/*
 * A dialog that offers a camera shot, a gallery pick or an audio recording. Camera and gallery
 * start activities for result on the owning activity, with request codes 0 and 1, and then close
 * the dialog. Recording writes an MP3 file through MP3Recorder. A self-reposting handler message
 * updates the elapsed seconds on the record button once per second. A pending message of what 0
 * marks a recording in progress. Stopping hands the file to the RecordListener. Cancelling from
 * the back-press confirmation stops the recording without reporting it.
 */
package com.brarenia.consult;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.brarenia.diabetes.R;
import com.brarenia.inter.RecordListener;
import com.brarenia.util.MP3Recorder;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import android.content.DialogInterface;
import android.os.Message;
import java.lang.ref.WeakReference;

public class AddPictureDialog extends Dialog implements android.view.View.OnClickListener{

	Button cameraButton;
	Button galleryButton;
	Button recordButton;
	Button stopRecordButton;
	private Activity activity;
	private RecordListener recordListener;
	MP3Recorder recorder;
	private File audioFile;
	public AddPictureDialog(Context context,RecordListener recordListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The context must be an Activity, or this cast throws ClassCastException, because results
		// are delivered through activity.startActivityForResult.
		this.activity =(Activity) context;
		this.recordListener=recordListener;
		// Field initializers run before the constructor body, so this assignment replaces the null
		// set at the field declaration.
		timerHandler = new MyHandler(this);
		setContentView(R.layout.dialog_addpicture);
        Window window = this.getWindow();  
        WindowManager.LayoutParams wl = window.getAttributes();  
        // An alpha of 0.9 makes the whole dialog window slightly translucent.
        wl.alpha = 0.9f; 
        window.setAttributes(wl);
        cameraButton = (Button) findViewById(R.id.bt_camera);
        galleryButton = (Button) findViewById(R.id.bt_gallery);
        stopRecordButton =(Button) findViewById(R.id.bt_stoprecord);
        stopRecordButton.setOnClickListener(this);
        recordButton =(Button) findViewById(R.id.bt_record);
        recordButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
	}
	@Override
	public void onBackPressed() {
		// A what-0 message is pending only between starting a recording and stopping or cancelling
		// it, so its presence means a recording is running and back asks for confirmation first.
		if(timerHandler.hasMessages(0)){
			new AlertDialog.Builder(activity).setMessage("正在录音,确定取消吗?").setPositiveButton("确定", new CancelRecordingClickListener(this)).setNegativeButton("取消", null).show();
		} else {
			super.onBackPressed();
		}
	}
	int elapsedSeconds=0;
	Handler timerHandler=null;
	Boolean recording=false;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_camera:
			Intent cameraIntent=new Intent("android.media.action.IMAGE_CAPTURE");
			activity.startActivityForResult(cameraIntent, 0);
			dismiss();
			break;
		case R.id.bt_gallery:
			Intent photoIntent=new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(photoIntent, 1);
			dismiss();
			break;
		case R.id.bt_record:
			// A second tap while recording does nothing, and the button is also disabled until the
			// recording stops.
			if(!recording){
				recordButton.setText("正在录音... 0 秒");
				recording=true;
				recordButton.setEnabled(false);
				stopRecordButton.setVisibility(View.VISIBLE);
				cameraButton.setVisibility(View.GONE);
				galleryButton.setVisibility(View.GONE);
				String path =Environment.getExternalStorageDirectory().getPath();
				DateFormat dateFormat= new DateFormat();
				// Saves under Brarenia on external storage with a timestamped name, so each
				// recording gets a new file.
				String fileName=path+"/Brarenia/YY"+dateFormat.format("yyyyMMdd_HHmmss",Calendar.getInstance(Locale.CHINA))+".mp3";
				audioFile=new File(fileName);
				
				recorder=new MP3Recorder(audioFile.getAbsolutePath(),8000);
				recorder.start();
				// The first tick comes one second after start, and MyHandler re-posts each tick
				// until removeMessages(0) is called.
				timerHandler.sendEmptyMessageDelayed(0, 1000);
			}

			break;
		case R.id.bt_stoprecord:
			cameraButton.setVisibility(View.VISIBLE);
			galleryButton.setVisibility(View.VISIBLE);
			stopRecordButton.setVisibility(View.GONE);
			// The recorder is set by the start branch, and this button is visible only after a
			// start.
			recorder.stop();
			recording=false;
			recordButton.setEnabled(true);
			recordButton.setText("录音");
			recordListener.onRecordSaved(audioFile);
			elapsedSeconds=0;
			dismiss();
			// Removing the pending tick stops the counter and clears the recording marker that
			// onBackPressed checks.
			timerHandler.removeMessages(0);
			break;
		}
	}

	/**
	 * Handles the confirmation for cancelling a recording on back press. It stops the recorder,
	 * restores the idle button layout, resets the counter, removes the tick and closes both
	 * dialogs. The RecordListener is not called, so the file is never reported.
	 */
	static class CancelRecordingClickListener implements android.content.DialogInterface.OnClickListener{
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
		CancelRecordingClickListener( AddPictureDialog dialog) {
			this.dialog=dialog;
		}

	}

	/**
	 * Timer handler that holds the dialog only through a WeakReference. Each tick increments
	 * elapsedSeconds, shows the count and schedules the next tick one second later. After three
	 * ticks, for example, the button reads 正在录音... 3秒.
	 */
	static class MyHandler extends Handler{
		 private WeakReference<AddPictureDialog> dialogRef;

	     MyHandler(AddPictureDialog dialog){
	         dialogRef = new WeakReference<AddPictureDialog>(dialog);
	     }

	     @Override
	     public void handleMessage(Message msg) {
	     	super.handleMessage(msg);
				AddPictureDialog dialog=dialogRef.get();
				dialog.elapsedSeconds++;
				dialog.recordButton.setText("正在录音... "+dialog.elapsedSeconds+"秒");
				dialog.timerHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
