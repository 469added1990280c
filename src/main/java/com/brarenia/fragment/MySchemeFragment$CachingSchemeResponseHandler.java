/*
 * Success callback for the day's diet scheme request. It keeps the raw body on the fragment,
 * writes it into the fragment's reused daily message with the current uid and date key, saves that
 * message, then parses the body.
 */
package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;

/**
 * 功能说明 : 获取当前日期的饮食方案信息回调函数handler
 */
class MySchemeFragment$CachingSchemeResponseHandler extends AsyncHttpResponseHandler {

	private MySchemeFragment fragment;

	MySchemeFragment$CachingSchemeResponseHandler(MySchemeFragment fragment) {
		this. fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		fragment.foodStr = content;
		fragment.dailyMessage.setFoodStr(content);
		fragment.dailyMessage.setUid(App.getInstance().getUid());
		fragment.dailyMessage.setDate(fragment.dateKey);
		// Saving comes before parsing, so the cached row is written even if parseSchemeResponse
		// throws.
		fragment.dbHelper.getDailyMessagesDao().createOrUpdate(fragment.dailyMessage);
		fragment.parseSchemeResponse(content);
	}

}
