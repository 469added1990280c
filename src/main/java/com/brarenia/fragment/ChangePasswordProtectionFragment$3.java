package com.brarenia.fragment;

import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Handles the reply to the request that saves the new questions and answers.
 */
class ChangePasswordProtectionFragment$3 extends
		AsyncHttpResponseHandler {

	private ChangePasswordProtectionFragment fragment;

	ChangePasswordProtectionFragment$3(
			ChangePasswordProtectionFragment fragment) {
		super();

		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		this.fragment.progressDialog.setMessage(this.fragment
				.getString(R.string.submitting));
		this.fragment.progressDialog.setCancelable(false);
		this.fragment.progressDialog.show();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		// Only an exact "[true]" body counts as saved; then the screen closes.
		if ("[true]".equals(content)) {
			MyToast.toast(this.fragment.getActivity(),
					R.string.reset_success, Toast.LENGTH_SHORT);
			this.fragment.goBack();
		} else {
			// Any other body is shown to the user exactly as received.
			MyToast.toast(this.fragment.getActivity(), content, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		MyToast.toast(
				this.fragment.getActivity(),
				this.fragment.getResources().getString(
						R.string.check_network), Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		this.fragment.progressDialog.dismiss();
	}
}
