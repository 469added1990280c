package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

class CustomizationTabFragment$2 extends AsyncHttpResponseHandler {

	private CustomizationTabFragment fragment;

	CustomizationTabFragment$2(CustomizationTabFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		System.out.println("提交健康状况成功===：" + result);
		if (fragment.getActivity() == null){
			return;
		}
		// Once the archive is accepted, the chain continues with basic info. A failure is only
		// logged.
		fragment.initTabs();
	}

	@Override
	public void onFailure(Throwable error, String result) {
		System.out.println("基本信息失败===：" + result);
	}
}
