/*
 * Handles the request that loads the shared meal. The activity's progress dialog is shown on start
 * and dismissed on finish. On success the JSON is parsed into the activity's lists, the adapter is
 * refreshed and every group is expanded.
 */
package com.brarenia.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

class MealDetailHandler extends AsyncHttpResponseHandler {

	private ShareMealActivity activity;
	
	MealDetailHandler(ShareMealActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		MyToast.toast(activity.getApplicationContext(),
				activity.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
	}

	
	@Override
	public void onFinish() {
		super.onFinish();
		activity.progressDialog.dismiss();
	}

	
	@Override
	public void onStart() {
		super.onStart();
		activity.progressDialog.setMessage("正在获取详细数据...");
		activity.progressDialog.show();
	}

	
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			// parseMeals appends without clearing, so each success adds its meals after any
			// already loaded.
			activity.parseMeals(content);
			// An empty array such as "[]" yields no groups and shows the query-failed toast.
			if (activity.groupTitles.size() != 0) {
				MyToast.toast(activity.getApplicationContext(), "获取成功", Toast.LENGTH_SHORT);
				activity.adapter.notifyDataSetChanged();
				for (int groupPosition = 0; groupPosition < activity.groupTitles.size(); groupPosition++) {
					activity.mealList.expandGroup(groupPosition);
				}
			} else {
				MyToast.toast(activity.getApplicationContext(),activity.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyToast.toast(activity.getApplicationContext(), activity.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
		}
	}

}
