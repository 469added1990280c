package com.brarenia.fragment;

import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Handles the reply to the request that verifies the current answers.
 */
class ChangePasswordProtectionFragment$2 extends
		AsyncHttpResponseHandler {

	/**
	 * Package-visible so the two button click listeners can reach the fragment through this
	 * handler.
	 */
	final ChangePasswordProtectionFragment fragment;

	ChangePasswordProtectionFragment$2(
			ChangePasswordProtectionFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		this.fragment.progressDialog.setMessage(this.fragment
				.getString(R.string.submitting));
		// Not cancelable, so the user cannot act on the form while the request is in flight.
		this.fragment.progressDialog.setCancelable(false);
		this.fragment.progressDialog.show();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		// The whole body must equal "[true]" exactly. "true" or "[true]\n" counts as a failure and
		// leaves secretReset false.
		if ("[true]".equals(content)) {
			this.fragment.secretReset = true;
			this.fragment.tvInfos
					.setText(R.string.please_reset_secret_question);
			this.fragment.btnSecretOne.setEnabled(true);
			this.fragment.btnSecretOne.setFocusable(true);
			this.fragment.btnSecretOne
					.setText(R.string.click_to_select_new_question);
			this.fragment.btnSecretTwo.setEnabled(true);
			this.fragment.btnSecretTwo.setFocusable(true);
			this.fragment.btnSecretTwo
					.setText(R.string.click_to_select_new_question);
			// The answers are cleared and disabled so the old answers cannot be sent with the new
			// questions.
			this.fragment.etAnswerOne.setEnabled(false);
			this.fragment.etAnswerTwo.setEnabled(false);
			this.fragment.etAnswerOne.setText("");
			this.fragment.etAnswerTwo.setText("");
			this.fragment.btnSecretOne.requestFocus();
			// The picker listeners are attached only here, so questions can be picked only after
			// verification succeeds.
			this.fragment.btnSecretOne
					.setOnClickListener(new ChangePasswordProtectionFragment$2$1(
							this));
			this.fragment.btnSecretTwo
					.setOnClickListener(new ChangePasswordProtectionFragment$2$2(
							this));
		} else {
			MyToast.toast(this.fragment.getActivity(),
					R.string.setting_failed, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		System.out.println("提交失败" + error + ">>>>>>>>>>>>>>>" + content);
		MyToast.toast(this.fragment.getActivity(), this.fragment
				.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Runs after both success and failure, so the dialog is always closed.
		this.fragment.progressDialog.dismiss();
	}
}
