package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.JSONData;

class HeredityAssessFragment$1 extends AsyncHttpResponseHandler {
	private HeredityAssessFragment assessFragment;
	
	HeredityAssessFragment$1(HeredityAssessFragment assessFragment){
		this.assessFragment=assessFragment;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		// A body of exactly "[]" means no result: it is neither cached nor shown, so any earlier
		// cached text stays on screen. Otherwise the body is saved under the same tag that
		// onActivityCreated reads. A reply arriving after the screen was left is dropped.
		if (!content.equals("[]") && assessFragment.getActivity() != null) {
			// 保存数据
			JSONData jsonData = new JSONData(assessFragment.serverConfig.getUid()
					+ "heredity", "", "", assessFragment.serverConfig.getUid(),
					content);
			((MainActivity1) assessFragment.getActivity())
					.getDbHelper().getRuntimeExceptionDao(
							JSONData.class).createOrUpdate(jsonData);
			assessFragment.showResults(content);
		}
	}
}
