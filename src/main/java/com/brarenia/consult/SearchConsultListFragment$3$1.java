package com.brarenia.consult;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.engine.JsonParser;
import com.brarenia.util.MyToast;

import java.util.List;

import org.json.JSONException;

/**
 * Handles a pull-to-refresh response, which replaces the list contents.
 */
class SearchConsultListFragment$3$1 extends AsyncHttpResponseHandler {
	
	private SearchConsultListFragment$3 listener;
	

	SearchConsultListFragment$3$1(SearchConsultListFragment$3 listener) {
		this.listener=listener;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Runs after both success and failure, so the refresh indicator always stops.
		listener.fragment.listView.stopRefresh();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			List<Consultation> newConsultations = JsonParser
					.parseConsultations(content);
			// Clear then addAll replaces the data in place. The adapter keeps the same list
			// reference.
			listener.fragment.consultations.clear();
			listener.fragment.consultations.addAll(newConsultations);
			// On an empty result firstConsultId keeps the 0 set by onRefresh.
			if (listener.fragment.consultations.size() > 0) {
				listener.fragment.firstConsultId =  listener.fragment.consultations.get(0).id;
			}
			listener.fragment.adapter.notifyDataSetChanged();
			listener.fragment.listView.setRefreshTime(System
					.currentTimeMillis());
			// A short page (fewer than 20) means no more results, so pull-to-load is turned off.
			if (newConsultations.size() < 20) {
				listener.fragment.listView.setPullLoadEnable(false);
			} else {
				listener.fragment.listView.setPullLoadEnable(true);
			}
		} catch (JSONException e) {
			MyToast.toast(listener.fragment.getActivity(), "更新失败",
					Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		MyToast.toast(listener.fragment.getActivity(), "更新失败", Toast.LENGTH_SHORT);
	}
}
