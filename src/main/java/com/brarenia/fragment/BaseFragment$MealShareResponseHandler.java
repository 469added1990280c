/*
 * Reports the outcome of a meal share. It shows the progress dialog when the request starts and
 * dismisses it when the request finishes. It toasts success or failure and can open
 * RosterListActivity afterwards.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.RosterListActivity;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class BaseFragment$MealShareResponseHandler extends AsyncHttpResponseHandler {

	private BaseFragment fragment;
	private ProgressDialog dialog;
	private boolean openRoster;

	BaseFragment$MealShareResponseHandler(BaseFragment fragment, final ProgressDialog dialog,
			final boolean openRoster) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.openRoster = openRoster;
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		// Failure toasts the shared-failed message; onFinish then dismisses the dialog.
		super.onFailure(arg0, arg1);
		// getResources throws when the fragment is not attached, so a late response after the user
		// leaves produces no toast.
		if (!fragment.isAdded()) {
			return;
		}
		MyToast.toast(fragment.getActivity(), fragment.getResources()
				.getString(R.string.shared_failed), Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		dialog.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		dialog.setMessage("正在分享,请稍后...");
		dialog.show();
	}

	@Override
	public void onSuccess(String arg0) {
		super.onSuccess(arg0);
		if (!fragment.isAdded()) {
			return;
		}
		// Only the exact body "[true]" counts as success, so "[false]", "true" or an empty body
		// all toast failure.
		if ("[true]".equals(arg0)) {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.shared_success), Toast.LENGTH_SHORT);
		} else {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.shared_failed), Toast.LENGTH_SHORT);
		}
		// The roster screen opens after either toast whenever openRoster was set, even if the
		// share failed.
		if (openRoster) {
			fragment.getActivity().startActivity(
					new Intent(fragment.getActivity(),
							RosterListActivity.class));
		}
	}

}
