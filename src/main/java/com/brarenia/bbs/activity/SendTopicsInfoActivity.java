/*
 * One text box serves two modes, chosen by whether the intent carries a "weiboupdate" extra. In
 * edit mode the box is prefilled with "message", and NetEngine.updateWeibo sends the trimmed text
 * for "weibosid". Its callbacks then return the new text to the caller through setResult and
 * broadcast "com.brarenia.bbs.editreceiver" with the post id and text. Otherwise the text is
 * posted as a comment on node "nid" through createNodeComment, using the uid and session from
 * appConfig. Those callbacks send 806 or 807 to MyHandler, which toasts the outcome and, on
 * success, sets RESULT_OK and finishes.
 */
package com.brarenia.bbs.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class SendTopicsInfoActivity extends BaseActivity {
	private ImageView backButton;
	private TextView uploadButton;
	EditText contentEdit = null;
	/**
	 * Shared by both request paths: each onStart shows it. In edit mode onFinish dismisses it, and
	 * in comment mode MyHandler dismisses it.
	 */
	ProgressDialog progressDialog = null;
	Handler handler = null;
	private TextView titleView = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes when an activity launched with request code 803 comes back with RESULT_OK.
		if (requestCode == 803 && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_topics_comment);
		uploadButton = (TextView) findViewById(R.id.btn_upload_canpan);
		// The upload button runs the same sendNewGroup used for both modes. The back button at 206
		// just finishes, leaving no result set.
		uploadButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendNewGroup(v);
			}
		});
		backButton = (ImageView) findViewById(R.id.info_back);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		contentEdit = (EditText) findViewById(R.id.et_Groupname);
		titleView = (TextView) findViewById(R.id.tv_comment_title);
		progressDialog = new ProgressDialog(this);
		this.handler = new MyHandler(this);
		// Only the presence of the extra matters, not its value. sendNewGroup checks it again on
		// the same intent, so the title, the prefill and the request sent always agree.
		if (getIntent().hasExtra("weiboupdate")) {
			titleView.setText("微博编辑");
			contentEdit.setText(getIntent().getStringExtra("message"));
		}
		Log.i("ACTIVITY", "" + this.getClass().getName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	public void sendNewGroup(View v) {
		// Trimmed, so content of only spaces is rejected with a toast and nothing is sent.
		final String content = contentEdit.getText().toString().trim();
		if (content.equals("")) {
			MyToast.toast(getApplicationContext(), "内容不能为空", Toast.LENGTH_SHORT);
		} else {
			if (getIntent().hasExtra("weiboupdate")) {
				NetEngine.updateWeibo(getIntent()
						.getStringExtra("weibosid"), contentEdit.getText()
						.toString().trim(), new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable arg0, String arg1) {
						super.onFailure(arg0, arg1);
						MyToast.toast(getApplicationContext(), "更新失败",
								Toast.LENGTH_SHORT);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Runs after both success and failure, so edit mode always dismisses the
						// dialog here rather than through MyHandler.
						progressDialog.dismiss();
					}

					@Override
					public void onStart() {
						super.onStart();
						progressDialog.setMessage("正在更新,请稍后...");
						progressDialog.show();
					}

					@Override
					public void onSuccess(String arg0) {
						super.onSuccess(arg0);
						try {

							// Parsing the body as a JSON object is the success test. The parsed
							// object is not read, but a body that is not an object throws, and the
							// catch toasts the failure instead of closing.
							JSONObject jsonObject = new JSONObject(arg0);
							MyToast.toast(getApplicationContext(), "更新成功",
									Toast.LENGTH_SHORT);
							// Reuses the launching intent, so the caller's onActivityResult gets
							// its original extras plus "newmessage" holding the edited text.
							Intent intent = getIntent();
							intent.putExtra("newmessage", contentEdit.getText()
									.toString().trim());
							setResult(RESULT_OK, intent);
							// The local variable named getIntent does not hide the method:
							// getIntent() on the next line still calls the activity's method,
							// because Java keeps variable and method names apart.
							Intent getIntent = new Intent(
									"com.brarenia.bbs.editreceiver");
							// The broadcast carries the post id under "pid" and the new text under
							// "message".
							getIntent.putExtra("pid",
									getIntent().getStringExtra("weibosid"));
							getIntent.putExtra("message", contentEdit.getText()
									.toString().trim());
							sendBroadcast(getIntent);
							finish();
						} catch (JSONException e) {
							e.printStackTrace();
							MyToast.toast(getApplicationContext(), "更新失败",
									Toast.LENGTH_SHORT);
						}

					}
				});
			} else {
				// Order is node id, the uid turned into a string, session id, and the trimmed
				// content, matching createNodeComment's parameters.
				String[] paramsString = new String[] {
						getIntent().getStringExtra("nid"),
						appConfig.getUid() + "", appConfig.getSessionId(), content };
				NetEngine.createNodeComment(paramsString[0], paramsString[1],
						paramsString[2], paramsString[3],
						new AsyncHttpResponseHandler() {
							@Override
							public void onFailure(Throwable arg0, String arg1) {
								super.onFailure(arg0, arg1);
								handler.sendEmptyMessage(807);
							}

							@Override
							public void onFinish() {
								super.onFinish();
							}

							@Override
							public void onStart() {
								super.onStart();
								progressDialog.setMessage("正在发表评论,请稍候...");
								progressDialog.show();
							}

							@Override
							public void onSuccess(int arg0, String arg1) {
								super.onSuccess(arg0, arg1);
								// Only a "null" or empty body counts as failure here, so a reply
								// of "[]" goes to 806 as success.
								if (arg1.equals("null") || arg1.equals("")) {
									handler.sendEmptyMessage(807);
								} else {
									handler.sendEmptyMessage(806);
								}
							}
						});
			}
		}
	}

	/**
	 * Holds the activity weakly so queued messages do not keep a finished activity alive.
	 */
	static class MyHandler extends Handler {
		private WeakReference<SendTopicsInfoActivity> activityRef;

		MyHandler(SendTopicsInfoActivity activity) {
			this.activityRef = new WeakReference<SendTopicsInfoActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SendTopicsInfoActivity activity = activityRef.get();
			switch (msg.what) {
			case 806:
				if (activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
				MyToast.toast(activity, "发布成功", Toast.LENGTH_SHORT);
				// Success in comment mode returns RESULT_OK with no data, unlike edit mode, which
				// returns the intent with "newmessage".
				activity.setResult(RESULT_OK);
				activity.finish();
				break;
			case 807:
				if (activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
				MyToast.toast(activity, "发布失败", Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		}
	}
}
