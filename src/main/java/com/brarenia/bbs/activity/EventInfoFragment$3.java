package com.brarenia.bbs.activity;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

	/**
	 * Handles the reply carrying a missing description and the creator details. It updates the
	 * event in memory only, not in the database.
	 */
	class EventInfoFragment$3 extends AsyncHttpResponseHandler {
		private EventInfoFragment fragment;

		EventInfoFragment$3(EventInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// onFinish runs after success or failure, so the dialog and spinner always stop.
			this.fragment.progressDialog.dismiss();
			this.fragment.refreshImage.setVisibility(View.GONE);
			this.fragment.refreshAnimation.stop();
		}

		@Override
		public void onStart() {
			super.onStart();
			this.fragment.progressDialog.setMessage("正在获取详细信息,请稍候...");
			this.fragment.progressDialog.show();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			try {
				// All four keys are read before any field changes. A reply missing one leaves the
				// event as it was.
				int uid = new JSONObject(content).getInt("uid");
				String body = new JSONObject(content).getString("body");
				String username = new JSONObject(content).getString("name");
				String userPic = new JSONObject(content).getString("picture");
				// Only paths starting with neither http: nor https: get serverHost prepended.
				if (!userPic.startsWith("http:") && !userPic.startsWith("https:"))
					userPic = NetEngine.serverHost + userPic;
				this.fragment.event.username = username;
				this.fragment.event.userPic = userPic;
				this.fragment.event.body = body;
				this.fragment.event.uid = uid;
				this.fragment.introText.setText(this.fragment.event.body);
				this.fragment.userNameText.setText("创建人:"
						+ this.fragment.event.username);
				if (this.fragment.event.userPic != null)
					App.imageLoader.displayImage(this.fragment.event.userPic,
							this.fragment.userPicImage,
							AsyncImageUtils.options,
							new AsyncImageUtils.AnimateFirstDisplayListener());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
