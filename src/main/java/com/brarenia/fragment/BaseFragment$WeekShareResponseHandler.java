/*
 * Reports the outcome of a week share. It shows the progress dialog on start, dismisses it on
 * finish and toasts success only when the body is exactly "[true]".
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
 * Result handler for shareWeek. Same flow as BaseFragment$MealShareResponseHandler, but it starts the roster activity
 * through the fragment rather than its activity.
 */
class BaseFragment$WeekShareResponseHandler extends AsyncHttpResponseHandler {

	private BaseFragment fragment;
	private ProgressDialog dialog;
	private boolean openRoster;

	BaseFragment$WeekShareResponseHandler(BaseFragment fragment, final ProgressDialog dialog,
			final boolean openRoster) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.openRoster = openRoster;
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		// Toast on failure; onFinish still dismisses the progress dialog.
		super.onFailure(arg0, arg1);
		// getResources needs an attached fragment, so nothing is shown when the response arrives
		// after the fragment is detached.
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
		// Any body other than exactly "[true]", including "[false]" or an empty string, toasts
		// failure.
		if ("[true]".equals(arg0)) {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.shared_success), Toast.LENGTH_SHORT);
		} else {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.shared_failed), Toast.LENGTH_SHORT);
		}
		// The roster screen opens after either outcome whenever openRoster is set.
		if (openRoster) {
			fragment.startActivity(new Intent(fragment.getActivity(),
							RosterListActivity.class));
		}
	}

}
