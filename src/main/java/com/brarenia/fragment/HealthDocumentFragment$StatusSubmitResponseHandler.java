/*
 * Handles the reply to the health status submission. On failure it shows an error dialog and
 * closes the progress dialog; on success it updates the progress text and continues with
 * submitDietary.
 */
package com.brarenia.fragment;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

import org.apache.http.Header;

class HealthDocumentFragment$StatusSubmitResponseHandler extends AsyncHttpResponseHandler {
	private HealthDocumentFragment fragment;

	HealthDocumentFragment$StatusSubmitResponseHandler(HealthDocumentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int i, Header[] headers, byte[] bs, Throwable e) {
		super.onFailure(i, headers, bs, e);
		Log.i("aaa", "生活状态提交失败" + e);
		// There is no getActivity check here, so this dialog relies on the fragment still being
		// attached.
		new BrareniaDialog.Builder(fragment.getActivity()).setMessage("生活状态提交失败")
				.setPositiveButton(R.string.confirm, null).show();
		fragment.dismissProgressDialog();
	}

	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		Log.i("aaa", "postHealthStore提交成功----:" + s);
		// The progress message is updated before submitDietary starts the next request, so the
		// user sees which step is running.
		fragment.getProgressDialog("生活状态提交成功,正在提交膳食喜好...");
		fragment.submitDietary();
	}

}
