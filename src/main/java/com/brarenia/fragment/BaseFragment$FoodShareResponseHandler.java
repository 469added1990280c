/*
 * Shows a progress dialog with a sharing message when the share request starts and closes it when
 * the request finishes. On a response, it toasts shared_success or shared_failed, and it can then
 * open the roster list. Any callback that arrives after the fragment has left its activity is
 * dropped.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.RosterListActivity;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Result handler for submitShare (shareFood). Unlike BaseFragment$MealShareResponseHandler, it toasts check_network on
 * failure.
 */
class BaseFragment$FoodShareResponseHandler extends AsyncHttpResponseHandler {

	private BaseFragment fragment;
	private ProgressDialog dialog;
	private boolean openRoster;

	BaseFragment$FoodShareResponseHandler(BaseFragment fragment, final ProgressDialog dialog,
			final boolean openRoster) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.openRoster = openRoster;
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		// Callbacks can arrive after the fragment has been detached, and getActivity and
		// getResources need it attached, so it returns early.
		if (!fragment.isAdded()) {
			return;
		}
		MyToast.toast(fragment.getActivity(), fragment.getResources()
				.getString(R.string.check_network), Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// onFinish follows both success and failure, so the dialog closes either way.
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
		// Only the exact body "[true]" counts as shared; "[false]" or "true" toast shared_failed.
		if ("[true]".equals(arg0)) {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.shared_success), Toast.LENGTH_SHORT);
		} else {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.shared_failed), Toast.LENGTH_SHORT);
		}
		// The roster opens after any response that came back, whether the share succeeded or not.
		if (openRoster) {
			fragment.getActivity().startActivity(
					new Intent(fragment.getActivity(),
							RosterListActivity.class));
		}
	}

}
