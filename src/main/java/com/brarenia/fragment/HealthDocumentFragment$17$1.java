package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

class HealthDocumentFragment$17$1 extends AsyncHttpResponseHandler {
	private HealthDocumentFragment$17 outer;

	HealthDocumentFragment$17$1(HealthDocumentFragment$17 outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onFailure(Throwable throwable, String response) {
		super.onFailure(throwable, response);
		System.out.println("获取失败");
	}

	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		// Parse errors are printed and swallowed, so a bad food list leaves the chosen area in
		// place.
		try {
			outer.fragment.parseFoodList(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
