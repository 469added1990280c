package com.brarenia.fragment;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles the lookup of the user's current security questions.
 */
class ChangePasswordProtectionFragment$4 extends
		AsyncHttpResponseHandler {

	private ChangePasswordProtectionFragment fragment;

	ChangePasswordProtectionFragment$4(
			ChangePasswordProtectionFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		this.fragment.progressDialog.setMessage(this.fragment
				.getString(R.string.checking_account));
		// Cancelability is not set here, so this request uses whatever state the shared dialog
		// already has.
		this.fragment.progressDialog.show();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		System.out.println("密保信息是" + "======" + content);
		// The question area is shown for a null body and for an empty result, but not after
		// questions load successfully.
		if (content == null) {
			MyToast.toast(this.fragment.getActivity(),
					R.string.network_traffic_anomay, Toast.LENGTH_SHORT);
			this.fragment.questionArea.setVisibility(View.VISIBLE);
		} else if (("[]".equals(content)) || ("".equals(content))) {
			MyToast.toast(this.fragment.getActivity(),
					R.string.no_secret_question, Toast.LENGTH_SHORT);
			this.fragment.questionArea.setVisibility(View.VISIBLE);
		} else if (content.length() > 5) {
			try {
				String question1 = new JSONArray(content).getJSONObject(0)
						.getString("question1");
				String question2 = new JSONArray(content).getJSONObject(0)
						.getString("question2");
				// The buttons are disabled while verifying, so the current questions cannot be
				// changed.
				this.fragment.btnSecretOne.setEnabled(false);
				this.fragment.btnSecretOne.setFocusable(false);
				this.fragment.btnSecretOne.setText(question1);
				this.fragment.btnSecretTwo.setEnabled(false);
				this.fragment.btnSecretTwo.setFocusable(false);
				this.fragment.btnSecretTwo.setText(question2);
			} catch (JSONException e) {
				e.printStackTrace();
				MyToast.toast(this.fragment.getActivity(),
						R.string.network_traffic_anomay, Toast.LENGTH_SHORT);
				this.fragment.questionArea.setVisibility(View.VISIBLE);
			}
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
