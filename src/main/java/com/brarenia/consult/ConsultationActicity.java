package com.brarenia.consult;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.AppConfig;
import com.brarenia.activity.BaseActivity;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.IOUtil;
import com.brarenia.util.MP3Recorder;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 咨询详情: one consultation and its comments. The launching intent carries the Consultation as
 * "data" and the "type" it was opened from (0 my question, 1 a public list, 2 unanswered
 * questions for doctors). Pulling down reloads the comments. The owner and privileged accounts
 * get the input bar, where a reply is sent with text and at most one photo or voice note; the
 * reply shows in the list at once (created 0 while sending, -1 when failed).
 */
public class ConsultationActicity extends BaseActivity implements View.OnClickListener {

	XListView listView;
	List<Comment> comments;
	ConsultationActicity$ConsultionAdapter adapter;
	Consultation consultation;
	int type;
	/** The signed-in account, as the adapter and the permission check read it. */
	AppConfig account;
	/** The signed-in user, as the send handler reads it. */
	AppConfig userInfo;
	/** The reply being sent; the send handler marks it sent or failed. */
	Comment ownComment;
	/** The newest comment of the list. */
	Comment lastComment;
	/** Text of the reply being sent. */
	String messageText;
	EditText inputView;
	/** A recording made on this screen or in the attachment dialog. */
	File recordFile;
	/** Path of the attachment to send: the recording's file or a photo. */
	String recordPath;
	/** File the running recording writes to. */
	File tempRecordFile;
	/** File sent with the reply. */
	File uploadFile;
	MP3Recorder recorder;
	Dialog recordDialog;
	AnimationDrawable recordAnimation;
	AnimationDrawable playingAnimation;
	/** Plays voice notes of the list. */
	MediaPlayer recordPlayer;
	/** Path recordPlayer is playing, or null. */
	String playingRecord;
	/** Plays the voice note attached to the reply. */
	MediaPlayer mediaPlayer;
	boolean isRecording;
	/** Attachment buttons, shown and hidden by the add button. */
	View panelView;
	/** The input bar, shown only to the owner and to privileged accounts. */
	View restrictedView;
	/** Holds the preview of the attachment. */
	LinearLayout attachmentView;
	/** Attachments are shown except in public lists, where a marker stands for them. */
	boolean showImages;
	/** Rows are shown once the comments have been loaded. */
	boolean loaded;
	DisplayImageOptions imageOptions;
	DisplayImageOptions avatarOptions;
	Bitmap defaultAvatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consultation_session);
		type = getIntent().getIntExtra("type", 0);
		consultation = (Consultation) getIntent().getSerializableExtra("data");
		account = appConfig;
		userInfo = appConfig;
		showImages = type != 1;
		comments = new ArrayList<Comment>();
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
		avatarOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.doctor)
				.showImageForEmptyUri(R.drawable.doctor).showImageOnFail(R.drawable.doctor)
				.cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
		defaultAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.doctor);

		findViewById(R.id.consult_back).setOnClickListener(this);
		listView = (XListView) findViewById(R.id.lv_comments);
		inputView = (EditText) findViewById(R.id.et_message);
		panelView = findViewById(R.id.ll_panel);
		restrictedView = findViewById(R.id.ll_input);
		attachmentView = (LinearLayout) findViewById(R.id.ll_attachment);
		findViewById(R.id.bt_add).setOnClickListener(new ConsultationActicity$PanelToggleClickListener(this));
		findViewById(R.id.bt_send).setOnClickListener(this);
		findViewById(R.id.bt_picture).setOnClickListener(this);
		Button recordButton = (Button) findViewById(R.id.bt_record);
		recordButton.setOnClickListener(this);
		recordButton.setOnLongClickListener(new ConsultationActicity$RecordButtonLongClickListener(this));

		recordDialog = new Dialog(this, R.style.dialog);
		recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordDialog.setContentView(R.layout.record_dialog);
		recordDialog.setCancelable(false);
		recordAnimation = (AnimationDrawable) ((ImageView) recordDialog.findViewById(R.id.iv_recording)).getDrawable();
		recordDialog.findViewById(R.id.bt_cancel_record).setOnClickListener(new ConsultationActicity$CancelRecordClickListener(this));
		recordDialog.findViewById(R.id.bt_finish_record).setOnClickListener(new ConsultationActicity$FinishRecordClickListener(this));
		// A cancelled recording is stopped once its dialog has gone.
		recordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (!isRecording && recorder != null) {
					recorder.stop();
					recorder = null;
				}
			}
		});

		adapter = new ConsultationActicity$ConsultionAdapter(this, (byte) 0);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new ConsultationActicity$CommentsRefreshListener(this));
		listView.setRefreshOnStart(true);
		new ConsultationActicity$checkPermissionTask(this, (byte) 0).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.consult_back:
			onBackPressed();
			break;
		case R.id.bt_send:
			sendComment();
			break;
		case R.id.bt_picture:
			new AddPictureDialog(this, new ConsultationActicity$RecordSavedListener(this)).show();
			break;
		case R.id.bt_record:
			startRecording();
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the text and the attachment, if any. Text or an attachment is required.
	 */
	private void sendComment() {
		messageText = inputView.getText().toString().trim();
		if (messageText.equals("") && recordFile == null && recordPath == null) {
			MyToast.toast(getApplicationContext(), "内容不能为空", Toast.LENGTH_SHORT);
			return;
		}
		File file = recordFile != null ? recordFile : (recordPath != null ? new File(recordPath) : null);
		NetEngine.postOnlineComment(consultation.id, userInfo.getUid(), messageText, file, new ConsultationActicity$PostCommentResponseHandler(this));
	}

	/**
	 * Records a voice note into the cache until the record dialog is finished or cancelled.
	 */
	private void startRecording() {
		if (isRecording) {
			return;
		}
		File dir = new File(IOUtil.getCacheDir(this), "record");
		dir.mkdirs();
		tempRecordFile = new File(dir, System.currentTimeMillis() + ".mp3");
		recorder = new MP3Recorder(tempRecordFile.getAbsolutePath(), 8000);
		recorder.start();
		isRecording = true;
		recordDialog.show();
		recordAnimation.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// AddPictureDialog starts the camera with request 0 and the gallery with request 1.
		if (resultCode != RESULT_OK || data == null || (requestCode != 0 && requestCode != 1)) {
			return;
		}
		String path = null;
		Uri uri = data.getData();
		if (uri != null) {
			Cursor cursor = getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(0);
			} else {
				path = uri.getPath();
			}
			if (cursor != null) {
				cursor.close();
			}
		} else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			File dir = new File(IOUtil.getCacheDir(this), "camera");
			dir.mkdirs();
			File file = new File(dir, System.currentTimeMillis() + ".jpg");
			try {
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				path = file.getAbsolutePath();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (path != null) {
			recordFile = null;
			recordPath = path;
			panelView.setVisibility(View.GONE);
			updateRecordView();
		}
	}

	/**
	 * Shows the attachment: a voice icon that plays it, or the photo that opens the preview. A
	 * long press offers to drop it.
	 */
	void updateRecordView() {
		attachmentView.removeAllViews();
		if (recordPath == null) {
			attachmentView.setVisibility(View.GONE);
			return;
		}
		int size = (int) (60 * getResources().getDisplayMetrics().density);
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		if (recordPath.endsWith(".mp3")) {
			imageView.setImageResource(R.drawable.animation1);
			imageView.setOnClickListener(new ConsultationActicity$VoiceAttachmentClickListener(this));
			imageView.setOnLongClickListener(new ConsultationActicity$VoiceAttachmentLongClickListener(this));
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;
			imageView.setImageBitmap(BitmapFactory.decodeFile(recordPath, options));
			imageView.setOnClickListener(new ConsultationActicity$PhotoPreviewClickListener(this));
			imageView.setOnLongClickListener(new ConsultationActicity$PhotoAttachmentLongClickListener(this));
		}
		attachmentView.addView(imageView);
		attachmentView.setVisibility(View.VISIBLE);
	}

	/**
	 * Plays the attached voice note with playingAnimation running until it ends.
	 */
	void playAnimation() {
		if (recordPath == null || mediaPlayer != null) {
			return;
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(recordPath);
			mediaPlayer.setOnCompletionListener(new ConsultationActicity$VoiceNoteCompletionListener(this));
			mediaPlayer.prepare();
			mediaPlayer.start();
			playingAnimation.start();
		} catch (IOException e) {
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Plays the voice note at path (a local path or a server path) and shows the playing icon on
	 * marker until it ends. Another note that is playing is stopped first.
	 */
	void playRecord(String path, ImageView marker) {
		if (path == null) {
			return;
		}
		if (recordPlayer != null && playingRecord != null) {
			recordPlayer.release();
			setPlayingRecord(this, null);
		}
		if (path.startsWith("file://")) {
			path = path.substring(7);
		} else if (!path.startsWith("http:") && !path.startsWith("https:") && !new File(path).exists()) {
			path = NetEngine.serverHost + path;
		}
		try {
			recordPlayer = new MediaPlayer();
			recordPlayer.setDataSource(path);
			recordPlayer.setOnPreparedListener(new ConsultationActicity$RecordPreparedListener(this, marker));
			recordPlayer.setOnCompletionListener(new ConsultationActicity$RecordCompletionListener(this, marker));
			setPlayingRecord(this, path);
			recordPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
			recordPlayer.release();
			setPlayingRecord(this, null);
		}
	}

	/**
	 * Opens a picture full screen; uri is a local path or a server path.
	 */
	void previewImage(String uri) {
		Intent intent = new Intent(this, PictureShowActivity.class);
		intent.putExtra("url", uri);
		startActivity(intent);
	}

	static void setPlayingRecord(ConsultationActicity activity, String path) {
		activity.playingRecord = path;
	}

	/**
	 * Shows the rows (or hides them before the first load) and remembers the newest comment.
	 */
	static void showComments(ConsultationActicity activity, boolean show) {
		activity.loaded = show;
		activity.lastComment = activity.comments.isEmpty() ? null : activity.comments.get(activity.comments.size() - 1);
		activity.adapter.notifyDataSetChanged();
	}

	static void refreshComments(ConsultationActicity activity) {
		NetEngine.getConsultationComments(activity.consultation.id, 1, new ConsultationActicity$CommentsResponseHandler(activity));
	}

	/**
	 * Clears the text and the attachment after a reply was sent, or when the photo is dropped.
	 */
	static void resetInput(ConsultationActicity activity) {
		activity.inputView.setText("");
		activity.recordFile = null;
		activity.recordPath = null;
		activity.uploadFile = null;
		activity.panelView.setVisibility(View.GONE);
		activity.updateRecordView();
	}

	/**
	 * A recording has been saved: recording ends and the attachment panel closes.
	 */
	static void onRecordFinished(ConsultationActicity activity) {
		activity.isRecording = false;
		activity.panelView.setVisibility(View.GONE);
	}

	/**
	 * Stops the recording of this screen and makes it the attachment.
	 */
	static void resetRecord(ConsultationActicity activity) {
		if (activity.recorder != null) {
			activity.recorder.stop();
			activity.recorder = null;
		}
		activity.isRecording = false;
		if (activity.tempRecordFile != null && activity.tempRecordFile.exists()) {
			activity.recordFile = activity.tempRecordFile;
			onRecordFinished(activity);
			activity.recordPath = activity.recordFile.getAbsolutePath();
			activity.updateRecordView();
		}
	}

	/**
	 * Drops the recording shown by view.
	 */
	static void resetRecordView(ConsultationActicity activity, View view) {
		view.setVisibility(View.GONE);
		discardRecording(activity);
	}

	/**
	 * Drops the recorded voice note.
	 */
	static void discardRecording(ConsultationActicity activity) {
		if (activity.recordFile != null) {
			activity.recordFile.delete();
		}
		activity.recordFile = null;
		activity.recordPath = null;
		activity.updateRecordView();
	}

	@Override
	protected void onDestroy() {
		if (recordPlayer != null && playingRecord != null) {
			recordPlayer.release();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		if (recorder != null) {
			recorder.stop();
		}
		super.onDestroy();
	}
}
