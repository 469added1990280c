package com.brarenia.fragment;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Handler for the first page: replaces the lists with the response and caches it under "week".
 */
class CollectSportWeekFragment$3 extends AsyncHttpResponseHandler {
	private CollectSportWeekFragment fragment;

	CollectSportWeekFragment$3(CollectSportWeekFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable throwable, String error) {
		super.onFailure(throwable, error);
		fragment.footerText.setText(fragment.groupKeys.size() == 0 ? "点击获取周运动" : "获取更多");
		MyToast.toast(fragment.activity, fragment.getResources().getString(R.string.query_failed),
				Toast.LENGTH_SHORT);
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		fragment.loadingAnimation.stop();
		fragment.loadingIcon.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragment.loadingIcon.setVisibility(View.VISIBLE);

		fragment.footerText.setText("正在获取收藏数据");
		fragment.loadingAnimation.start();
	}

	@Override
	public final void onSuccess(String result) {
		super.onSuccess(result);
		try {
			fragment.parseWeekJson(result, "");
			// The cache is written only after parsing succeeds. A malformed response throws first,
			// and the old cache stays.
			fragment.sharedUtils.setStringData("week", result);
			// With no groups, the footer keeps the fetch prompt, so the next click tries the first
			// page again.
			if (fragment.groupKeys.size() == 0) {
				fragment.footerText.setText("点击获取周运动");
			} else {
				fragment.loadingIcon.setVisibility(View.GONE);
				fragment.footerText.setText("获取更多");
			}

			// The adapter is only notified when there are groups; otherwise a toast reports that
			// there is no sport data.
			if (fragment.groupKeys.size() != 0) {

				fragment.adapter.notifyDataSetChanged();
				for (int i = 0; i < fragment.groupKeys.size(); i++) {
					fragment.sportList.expandGroup(i);
				}

			} else if (fragment.groupKeys.size() == 0) {
				MyToast.toast(fragment.activity, "没有运动数据",
						Toast.LENGTH_SHORT);
			}

		} catch (Exception e) {
			e.printStackTrace();
			MyToast.toast(fragment.activity, fragment.getResources().getString(R.string.query_failed),
					Toast.LENGTH_SHORT);
		}

	}
}
