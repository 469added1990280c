package com.brarenia.fragment;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Handler for loading more: appends the next page to the lists and expands every week again.
 */
class CollectSportWeekFragment$2 extends AsyncHttpResponseHandler {
	private CollectSportWeekFragment fragment;

	CollectSportWeekFragment$2(CollectSportWeekFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable throwable, String error) {
		super.onFailure(throwable, error);
		MyToast.toast(fragment.activity, fragment.getResources().getString(R.string.query_failed),
				Toast.LENGTH_SHORT);
		fragment.loadingIcon.setVisibility(View.GONE);
		fragment.footerText.setText("获取更多");
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		// onFinish follows both success and failure, so the spinner always stops here.
		fragment.loadingAnimation.stop();
		fragment.loadingIcon.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragment.loadingIcon.setVisibility(View.VISIBLE);

		fragment.footerText.setText("正在获取更多数据");
		fragment.loadingAnimation.start();
	}

	@Override
	public final void onSuccess(String result) {
		super.onSuccess(result);
		try {
			// The "more" flag appends. This response is not cached, so the cache holds only the
			// first page.
			fragment.parseWeekJson(result, "more");
			fragment.adapter.notifyDataSetChanged();
			for (int i = 0; i < fragment.groupKeys.size(); i++) {
				fragment.sportList.expandGroup(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyToast.toast(fragment.activity, fragment.getResources().getString(R.string.query_failed),
					Toast.LENGTH_SHORT);

		}
		// The footer text is reset even when parsing failed.
		fragment.loadingIcon.setVisibility(View.GONE);
		fragment.footerText.setText("获取更多");
	}
}
