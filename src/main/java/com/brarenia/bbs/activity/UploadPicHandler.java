/*
 * Tracks the picture upload on the fragment's views. onStart disables the button, shows progress
 * and sets flag_uploading. onSuccess parses the JSON reply and stores its fid for the create
 * request, while onFailure shows a retry message and re-enables the button.
 */
package com.brarenia.bbs.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;

import org.json.JSONException;
import org.json.JSONObject;

class UploadPicHandler extends AsyncHttpResponseHandler {

	private CreateGroupFragment fragment;

	UploadPicHandler(CreateGroupFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		fragment.tv_Info.setText("上传失败,请重新上传 ");
		fragment.flag_uploading = false;
		fragment.btnUpLoadPic.setEnabled(true);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
		fragment.tv_Info.setText("正在上传图片...");
		fragment.btnUpLoadPic.setEnabled(false);
		fragment.flag_uploading = true;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			JSONObject jo = new JSONObject(content);
			// A reply that is not a JSON object or lacks a "fid" key throws JSONException and is
			// shown as a failed upload.
			fragment.fid = jo.getString("fid");

			fragment.tv_Info.setText(fragment.getResources()
					.getString(R.string.upload_success));
			fragment.btnUpLoadPic.setText("删除");
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.tv_Info.setText("上传失败,请重新上传 ");
			fragment.flag_uploading = false;
		}
		// Runs after both the parsed and the failed case, so the button is enabled again either
		// way.
		fragment.btnUpLoadPic.setEnabled(true);
	}
}
