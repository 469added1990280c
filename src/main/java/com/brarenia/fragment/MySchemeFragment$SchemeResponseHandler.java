package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 功能说明 : 获取当前日期的饮食方案信息回调函数handler
 */
class MySchemeFragment$SchemeResponseHandler extends AsyncHttpResponseHandler {

	private MySchemeFragment fragment;

	MySchemeFragment$SchemeResponseHandler(MySchemeFragment fragment) {
		this. fragment = fragment;
	}

	/**
	 * Only parses the response; unlike MySchemeFragment$CachingSchemeResponseHandler, nothing is written to the database.
	 */
	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		fragment.parseSchemeResponse(content);
	}

}
