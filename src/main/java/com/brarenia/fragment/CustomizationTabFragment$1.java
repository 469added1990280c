package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.view.BrareniaDialog;

import timber.log.Timber;

class CustomizationTabFragment$1 extends AsyncHttpResponseHandler {

	private CustomizationTabFragment fragment;
	CustomizationTabFragment$1(CustomizationTabFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		fragment.showProgress("正在提交基本信息").show();
	}

	@Override
	public void onSuccess(String result) {
		// Responses that arrive after the fragment is detached are dropped.
		if (fragment.getActivity() == null) {
			return;
		}
		Timber.d("saving:%s", fragment.phr.getPal());
		// After saving the profile and quota locally, diet and exercise are flagged as changed so
		// the next click resubmits them.
		fragment.appConfig.setPhr(fragment.phr);
		fragment.appConfig.setQuota(fragment.quota);
		fragment.exerciseChanged = true;
		fragment.dietChanged = true;
	}

	@Override
	public void onFailure(Throwable error, String result) {
		if (fragment.getActivity() == null) {
			return;
		}
		new BrareniaDialog.Builder(fragment.getActivity()).setTitle("提示")
				.setMessage("基本信息提交失败：" + result)
				.setPositiveButton(R.string.confirm, null).show();

		// The failure path runs the shared cleanup after showing the server message.
		CustomizationTabFragment.onBasicInfoSubmitFailed(fragment);
	}
}
