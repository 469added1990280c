/*
 * Handles the PHR submission, the first step of the fragment's submission chain. It shows progress
 * on start, and on failure it reports the error and closes the progress dialog. On success it
 * saves the quota and moves on to submitHealthIndex.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

import org.apache.http.Header;

class HealthDocumentFragment$PhrSubmitResponseHandler extends AsyncHttpResponseHandler {
	private HealthDocumentFragment fragment;

	HealthDocumentFragment$PhrSubmitResponseHandler(HealthDocumentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int i, Header[] headers, byte[] bs, Throwable e) {
		super.onFailure(i, headers, bs, e);
		Log.i("aaa", "提交phr失败");
		// The failure dialog is shown before dismissProgressDialog runs, so the user sees the
		// error once progress is hidden.
		new BrareniaDialog.Builder(fragment.getActivity()).setMessage("PHR提交失败")
				.setPositiveButton(R.string.confirm, null).show();
		fragment.dismissProgressDialog();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
		// A progress dialog is created and shown only when the fragment has none, so later
		// submissions do not stack new dialogs.
		if (fragment.progressDialog == null) {
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
			fragment.getProgressDialog("正在提交PHR").show();
		}
	}

	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		Log.i("aaa", "phr提交成功");
		// The quota is stored in the app before the next request, so later steps see the submitted
		// value.
		fragment.app.setQuota(fragment.quota);
		// getProgressDialog updates the progress message for the next step in the chain.
		fragment.getProgressDialog("PHR提交成功,正在提交生活状态...");
		fragment.submitHealthIndex();
	}
}
