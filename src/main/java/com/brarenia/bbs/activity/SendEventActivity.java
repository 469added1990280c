/*
 * Lets the user compose and publish an event with a name, place, description, start and end time,
 * and an optional picture. Start and end times are picked in TimeDialog and come back through
 * onActivityResult into the int fields. Those int fields are what sendNewEvent sends; the time
 * text boxes only display them. A picture comes from the gallery or the camera and is kept as a
 * file path in picPath. It must be uploaded with upLoadContentPic before publishing so that its
 * returned fid lands in picFid. NetEngine callbacks drive the progress dialog and post 806 or 807
 * to MyHandler, which reports the outcome and closes the screen on success.
 */
package com.brarenia.bbs.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.BaseActivity;
import com.brarenia.activity.TimeDialog;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.UUID;

public class SendEventActivity extends BaseActivity {
	private EditText eventNameEdit = null;
	private EditText locationEdit = null;
	private EditText introEdit = null;
	private EditText startTimeEdit = null;
	private EditText endTimeEdit = null;

	private Button beginTimeButton = null;
	private Button endTimeButton = null;

	/**
	 * Date parts are filled from the clock in onCreate, but the hour and minute fields are never
	 * set there, so both times start at 00:00 until TimeDialog returns.
	 */
	int startYear;
	int startMonth;
	int startDay;

	int endYear;
	int endMonth;
	int endDay;
	int startHour;
	int startMinute;
	int endHour;
	int endMinute;

	ProgressDialog progressDialog = null;
	Handler handler = null;

	private LinearLayout picContainer = null;
	private ImageView picView = null;
	/**
	 * Local file path of the chosen or captured picture; it stays empty until one is picked, and
	 * upLoadContentPic uploads whatever file it names.
	 */
	private String picPath = "";

	TextView uploadPicText = null;
	Boolean uploading = false;

	Bitmap picBitmap = null;

	/**
	 * Server file id from a successful upload; it stays empty until then and is sent as the last
	 * createEvent argument.
	 */
	String picFid = "";
	Button uploadPicButton = null;
	/**
	 * Left-pads values below 10 with a zero, so 7 gives "07" and 12 gives "12". Used for month,
	 * day, hour and minute in both the displayed text and the request strings.
	 */
	private static String formatTwoDigits(int i) {
		String retStr = "" + i;
		if (i < 10) {
			retStr = "0" + retStr;
		}
		return retStr;
	}

	/**
	 * Shows a two-item chooser: item 0 opens any app that returns an image, item 1 starts the
	 * camera. Both answer in onActivityResult with the request codes declared below.
	 */
	public void getPic(View view) {
		AlertDialog dialog = new AlertDialog.Builder(this).setItems(
				new String[] { "从相册选取", "拍照" }, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
							intent.setType("image/*");
							startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
						} else if (which == 1) {
							// The camera path is refused without mounted external storage because
							// the captured image is later written to the storage root.
							if (Environment.getExternalStorageState()
									.equals(Environment.MEDIA_MOUNTED)) {
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								startActivityForResult(intent, SELECT_PIC_BY_CAMERA);
							} else {
								MyToast.toast(SendEventActivity.this, "SD卡不可用", Toast.LENGTH_LONG);
							}
						}
					}
				}).show();
		
	}

	/** 请求相册 */
	private static final int SELECT_PIC_BY_PICK_PHOTO = 156;
	/** 请求照相 */
	private static final int SELECT_PIC_BY_CAMERA = 157;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 804 and 805 are the start and end TimeDialog requests from onCreate. The dialog
		// answers with b-prefixed keys, and missing keys fall back to year 2012, month 1, day 1,
		// 00:00.
		if (requestCode == 803 && resultCode == RESULT_OK) {
			finish();
		} else if (requestCode == 804 && resultCode == RESULT_OK) {
			startYear = data.getIntExtra("bYear", 2012);
			startMonth = data.getIntExtra("bMonth", 1);
			startDay = data.getIntExtra("bDay", 1);
			startHour = data.getIntExtra("bHour", 0);
			startMinute = data.getIntExtra("bMinute", 0);

			// Display only, with two spaces between date and time; month 3, day 5, hour 9, minute
			// 0 shows as the year followed by -03-05  09:00.
			startTimeEdit.setText(startYear + "-" + formatTwoDigits(startMonth)
					+ "-" + formatTwoDigits(startDay) + "  "
					+ formatTwoDigits(startHour) + ":"
					+ formatTwoDigits(startMinute));
		} else if (requestCode == 805 && resultCode == RESULT_OK) {
			endYear = data.getIntExtra("bYear", 2012);
			endMonth = data.getIntExtra("bMonth", 1);
			endDay = data.getIntExtra("bDay", 1);
			endHour = data.getIntExtra("bHour", 0);
			endMinute = data.getIntExtra("bMinute", 0);
			endTimeEdit.setText(endYear + "-" + formatTwoDigits(endMonth) + "-"
					+ formatTwoDigits(endDay) + "  "
					+ formatTwoDigits(endHour) + ":"
					+ formatTwoDigits(endMinute));
		} else if (resultCode == RESULT_OK
				&& requestCode == SELECT_PIC_BY_PICK_PHOTO) {
			ContentResolver resolver = getContentResolver();
			try {
				// uri可以理解为要选择文件的url
				Uri originalUri = data.getData();
				// The decoded bitmap is kept in galleryBitmap only so onDestroy can recycle it;
				// the preview is reloaded from the file path.
				galleryBitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
				String[] proj = { MediaStore.Images.Media.DATA };
				// Looks up the file system path behind the content URI. A provider without that
				// column makes getColumnIndexOrThrow throw, which falls into the catch and shows
				// the failure toast.
				Cursor cursor = managedQuery(originalUri, proj, null, null, null);
				// 图片路径所在列的索引
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// 将光标移至开头 ，这个很重要，不小心很容易引起越界
				cursor.moveToFirst();
				// 最后根据索引值获取图片路径
				picPath = cursor.getString(column_index);
				MyToast.toast(getApplicationContext(), picPath, Toast.LENGTH_SHORT);
				picContainer.setVisibility(View.VISIBLE);
				picView.setBackgroundDrawable(Drawable.createFromPath(picPath));
			} catch (Exception e) {
				e.printStackTrace();
				MyToast.toast(getApplicationContext(), "无法读取所选图片", Toast.LENGTH_SHORT);
			}
		} else if (resultCode == RESULT_OK &&requestCode == SELECT_PIC_BY_CAMERA) {
			// Frees any earlier capture before replacing it, since each camera result overwrites
			// picBitmap.
			if (picBitmap != null && !picBitmap.isRecycled()) {
				picBitmap.recycle();
			}
			picBitmap = null;
			// 获取uri
			Uri uri = data.getData();	
			// Some camera apps return a URI to a saved file, others only a small bitmap in the
			// extras under "data", so the file is tried first.
			if (uri != null) {
				picBitmap = BitmapFactory.decodeFile(uri.getPath());
			}
			// 如果uri空，说明数据在data
			if (picBitmap == null) {
				Bundle bundle = data.getExtras();
				if(bundle!=null){
					picBitmap = (Bitmap) bundle.get("data");
				}
			}

			ByteArrayOutputStream baos = null;			
			BufferedOutputStream bos = null;			
			FileOutputStream fos = null;
			File file = null;
			try {
				// 保存文件
				baos = new ByteArrayOutputStream();
				// Quality 100 encodes the JPEG at maximum quality. The bytes go to a new file in
				// the external storage root named event plus a random UUID, so repeated captures
				// never overwrite each other.
				picBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] photoBytes = baos.toByteArray();
				String dir = Environment.getExternalStorageDirectory().toString();
				File dirFile = new File(dir);
				if (!dirFile.exists() ) {
					dirFile.mkdir();
				}
				file = new File(dir,
						"event" + UUID.randomUUID() + ".jpg");			
				fos = new FileOutputStream(file);
				bos = new BufferedOutputStream(fos);
				bos.write(photoBytes);
				// From here picPath points to the saved copy, so upLoadContentPic sends this file
				// rather than the bitmap.
				picPath = file.getPath();
				picContainer.setVisibility(View.VISIBLE);				
				picView.setBackgroundDrawable(Drawable.createFromPath(picPath));
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (baos != null) {
					try {
						baos.close();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
				// The buffered stream is closed before the file stream so its pending bytes are
				// flushed into the file first.
				if (bos != null) {
					try {
						bos.close();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}				
			}
		}
	}
	
	@Override
	public void onBackPressed() {		
		super.onBackPressed();
		finish();
		// Plays a slide-out animation in place of the default transition.
		overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendevent);
		eventNameEdit = (EditText) findViewById(R.id.et_Eventname);
		locationEdit = (EditText) findViewById(R.id.et_EventLocation);
		introEdit = (EditText) findViewById(R.id.et_EventIntro);
		startTimeEdit = (EditText) findViewById(R.id.et_EventStartTime);
		endTimeEdit = (EditText) findViewById(R.id.et_EventEndTime);

		beginTimeButton = (Button) findViewById(R.id.btn_EventBeginTime);
		endTimeButton = (Button) findViewById(R.id.btn_EventEndTime);

		picContainer = (LinearLayout) findViewById(R.id.ll_contentpic);
		picView = (ImageView) findViewById(R.id.iv_contentpic);
		uploadPicText = (TextView) findViewById(R.id.tv_uploadpic);
		uploadPicButton = (Button) findViewById(R.id.btn_uploadpic);

		progressDialog = new ProgressDialog(this);
		// Network callbacks report their results through this handler as messages 806 and 807.
		handler = new MyHandler(this);

		startYear = DateUtil.getYear(System.currentTimeMillis());
		startMonth = DateUtil.getMonth(System.currentTimeMillis());
		startDay = DateUtil.getDay(System.currentTimeMillis());

		// 86400000 ms is one day, so the end date defaults to tomorrow.
		endYear = DateUtil.getYear(System.currentTimeMillis()
				+ 86400000L);
		endMonth = DateUtil.getMonth(System.currentTimeMillis()
				+ 86400000L);
		endDay = DateUtil.getDay(System.currentTimeMillis()
				+ 86400000L);

		beginTimeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the current start values so the dialog opens on them; the answer comes
				// back as request 804.
				Intent intent = new Intent(SendEventActivity.this, TimeDialog.class);
				intent.putExtra("year", startYear);
				intent.putExtra("month", startMonth);
				intent.putExtra("day", startDay);
				intent.putExtra("hour", startHour);
				intent.putExtra("minute", startMinute);
				startActivityForResult(intent, 804);
			}
		});
		endTimeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same as the start button, but for the end values and request 805.
				Intent intent = new Intent(SendEventActivity.this, TimeDialog.class);
				intent.putExtra("year", endYear);
				intent.putExtra("month", endMonth);
				intent.putExtra("day", endDay);
				intent.putExtra("hour", endHour);
				intent.putExtra("minute", endMinute);
				startActivityForResult(intent, 805);


			}
		});
		Log.i("ACTIVITY", this.getClass().getName()+"");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both bitmaps are recycled here; picBitmap may already be null after a successful upload.
		if (galleryBitmap != null) {
			galleryBitmap.recycle();
		}
		if (picBitmap != null) {
			picBitmap.recycle();
		}
	}

	/**
	 * Declared static and holding a weak reference so that queued messages do not keep a finished
	 * activity from being collected.
	 */
	static class MyHandler extends Handler {
		private WeakReference<SendEventActivity> activityRef;

		MyHandler(SendEventActivity activity) {
			activityRef = new WeakReference<SendEventActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SendEventActivity ref = activityRef.get();
			switch (msg.what) {
			// 806 means the event was published: notify with the "com.brarenia.bbs.event"
			// broadcast, then close.
			case 806:
				MyToast.toast(ref, "发布 成功", Toast.LENGTH_SHORT);
				Intent intent = new Intent("com.brarenia.bbs.event");
				ref.sendBroadcast(intent);
				ref.finish();
				break;
			// On failure the screen stays open so the user can try again.
			case 807:
				MyToast.toast(ref, "发布失败", Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The fields are checked in the order name, place, intro. Only the first empty one is
	 * reported, and nothing is sent.
	 */
	public void sendNewEvent(View view) {
		String eventName = eventNameEdit.getText().toString();
		String location = locationEdit.getText().toString();
		String intro = introEdit.getText().toString();
		if (eventName.equals("")) {
			MyToast.toast(getApplicationContext(), "活动名称不能为空", Toast.LENGTH_SHORT);
		} else if (location.equals("")) {
			MyToast.toast(getApplicationContext(), "活动地点不能为空", Toast.LENGTH_SHORT);
		} else if (intro.equals("")) {
			MyToast.toast(getApplicationContext(), "活动简介不能为空", Toast.LENGTH_SHORT);
		} else {
			// Times come from the int fields, not the text boxes: month 3, day 5 and 9:00 become
			// "-03-05" after the year and "09:00".
			String[] args = new String[9];
			args[0] = eventName;
			args[1] = "event";
			args[2] = intro;
			args[3] = location;
			args[4] = startYear + "-" + formatTwoDigits(startMonth) + "-"
					+ formatTwoDigits(startDay);
			args[5] = formatTwoDigits(startHour) + ":"
					+ formatTwoDigits(startMinute);
			args[6] = endYear + "-" + formatTwoDigits(endMonth) + "-"
					+ formatTwoDigits(endDay);
			args[7] = formatTwoDigits(endHour) + ":"
					+ formatTwoDigits(endMinute);
			args[8] = picFid + "";

			// The callbacks run onStart, then onSuccess or onFailure, then onFinish, so the
			// progress dialog shown in onStart is dismissed in onFinish whatever the result.
			NetEngine.createEvent(args[0], args[1], args[2], args[3], args[4],
					args[5], args[6], args[7], args[8],new AsyncHttpResponseHandler() {
						public void onFailure(java.lang.Throwable error,
								String content) {
							super.onFailure(error, content);
							handler.sendEmptyMessage(807);
						};

						public void onFinish() {
							super.onFinish();
							progressDialog.dismiss();
							
						};

						public void onStart() {
							super.onStart();
							progressDialog.setMessage("正在发布新活动,请稍候...");
							progressDialog.show();
						};

						public void onSuccess(String content) {
							super.onSuccess(content);
							// A reply that is empty or the literal text null counts as failure;
							// any other body counts as success without being parsed.
							if (content.equals("null")||content.equals("")) {
								handler.sendEmptyMessage(807);
							} else {
								handler.sendEmptyMessage(806);
							}
						};
					});
			

		}
	}

	private Bitmap galleryBitmap;

	public void upLoadContentPic(View view) {
		// Set true in onStart and reset only when the upload fails or the response cannot be
		// parsed, so after a successful upload further taps do nothing.
		if (uploading == true) {

		} else {
			// Uploads the file at picPath into the server's event folder under the current user
			// id.
			NetEngine.uploadImageToPath(new File(picPath),
					"sites/default/files/event/", appConfig.getUid(),new AsyncHttpResponseHandler() {
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							uploadPicText.setText("上传失败,请重新上传 ");
							uploading = false;
							uploadPicButton.setEnabled(true);
						};

						public void onFinish() {
							super.onFinish();

						};

						public void onStart() {
							super.onStart();
							uploadPicText.setText("正在上传图片...");
							uploadPicButton.setEnabled(false);
							uploading = true;
						};

						public void onSuccess(String content) {
							super.onSuccess(content);
							try {
								// The reply must be JSON with an fid field; that id is what
								// sendNewEvent attaches to the event.
								picFid = new JSONObject(content).getString("fid");
								uploadPicText.setText(getResources().getString(R.string.upload_success));
								uploadPicButton.setText("删除");
								// The picture is already on disk and uploaded, so the captured
								// bitmap is freed early.
								if (picBitmap != null&& !picBitmap.isRecycled()) {
									picBitmap.recycle();
									picBitmap = null;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								uploadPicText.setText("上传失败,请重新上传 ");
								uploading = false;
							}
							// Runs after both the success and the parse-failure branches so the
							// button is usable again.
							uploadPicButton.setEnabled(true);

						};
					});
			
		}
	}
}
