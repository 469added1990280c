/*
 * Shows a form for a new topic with a title and a description and posts it to the server. Both
 * fields must be non-empty before NetEngine.sendTopics is called with the intent's "nid" extra.
 * The async callbacks show the progress dialog and send message 806 or 807 to MyHandler. MyHandler
 * dismisses the dialog and toasts the outcome. On 806 it also broadcasts "com.brarenia.bbs.topic"
 * and closes the screen.
 */
package com.brarenia.bbs.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import java.lang.ref.WeakReference;

public class SendTopicsActivity extends BaseActivity {
	private EditText titleEdit = null;
	private EditText introEdit = null;
	/**
	 * Created in onCreate and shared by the request's onStart callback, which shows it, MyHandler,
	 * which dismisses it, and onDestroy.
	 */
	ProgressDialog progressDialog = null;
	Handler handler = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes this screen when an activity started with request code 803 returns RESULT_OK; any
		// other code or result is ignored.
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
		setContentView(R.layout.sendtopics);
		titleEdit = (EditText) findViewById(R.id.et_TopicsTitle);

		introEdit = (EditText) findViewById(R.id.et_TopicsIntro);

		progressDialog = new ProgressDialog(this);
		this.handler = new MyHandler(this);
		Log.i("ACTIVITY", "" + this.getClass().getName());
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps a visible dialog from outliving its window when
		// the screen closes mid-request.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();

	}

	public void sendTopics(View v) {
		String topicstitle = titleEdit.getText().toString();
		String topicsintro = introEdit.getText().toString();
		// The text is not trimmed, so a title of only spaces passes. The title is checked before
		// the description, so at most one toast appears.
		if (topicstitle.equals("")) {
			MyToast.toast(getApplicationContext(), "话题标题不能为空", Toast.LENGTH_SHORT);
		} else if (topicsintro.equals("")) {
			MyToast.toast(getApplicationContext(), "话题描述不能为空",
					Toast.LENGTH_SHORT);
		} else {
			// Argument order is title, the fixed type "microblog", description, an empty string,
			// then the "nid" extra, which is null if the caller did not supply it.
			String[] paramsString = new String[] { topicstitle, "microblog",
					topicsintro, "", getIntent().getStringExtra("nid") };
			NetEngine.sendTopics(paramsString[0], paramsString[1],
					paramsString[2], paramsString[3], paramsString[4],
					new AsyncHttpResponseHandler() {
						@Override
						public void onFailure(Throwable arg0, String arg1) {
							super.onFailure(arg0, arg1);
							// A network failure is routed through the handler as 807, the same
							// path as an empty reply, so the dialog is dismissed and the failure
							// is toasted in one place.
							handler.sendEmptyMessage(807);
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}

						@Override
						public void onStart() {
							super.onStart();
							progressDialog.setMessage("正在发布话题,请稍候...");
							progressDialog.show();
						}

						@Override
						public void onSuccess(int arg0, String arg1) {
							super.onSuccess(arg0, arg1);
							// An HTTP success still counts as failure when the body is "null",
							// empty or "[]". Any other body is treated as a successful post.
							if (arg1.equals("null") || arg1.equals("")
									|| arg1.equals("[]")) {
								handler.sendEmptyMessage(807);
							} else {
								handler.sendEmptyMessage(806);
							}
						}
					});
		}
	}

	/**
	 * Static, and holding the activity only weakly, so a queued message does not keep a closed
	 * activity in memory.
	 */
	static class MyHandler extends Handler {
		private WeakReference<SendTopicsActivity> activityRef;

		MyHandler(SendTopicsActivity activity) {
			this.activityRef = new WeakReference<SendTopicsActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SendTopicsActivity activity = activityRef.get();
			switch (msg.what) {
			case 806:
				if (activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
				MyToast.toast(activity, "发布成功", Toast.LENGTH_SHORT);
				// Lets any receiver registered for this action react to the new topic before the
				// screen finishes.
				activity.sendBroadcast(new Intent("com.brarenia.bbs.topic"));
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
