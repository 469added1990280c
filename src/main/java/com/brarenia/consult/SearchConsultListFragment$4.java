package com.brarenia.consult;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.engine.JsonParser;

import java.util.List;

import org.json.JSONException;

/**
 * Handles the first search request and the retry button.
 */
class SearchConsultListFragment$4 extends AsyncHttpResponseHandler {
	
	private SearchConsultListFragment fragment;
	

	SearchConsultListFragment$4(SearchConsultListFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFinish() {
		super.onFinish();

	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			List<Consultation> newConsultations = JsonParser
					.parseConsultations(content);
			if (newConsultations.size() > 0) {
				// Appends rather than replaces. searchQuestion clears the list before sending, so
				// this shows only the new results.
				fragment.consultations.addAll(newConsultations);
				fragment.firstConsultId =fragment.consultations.get(0).id;
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.setRefreshTime(System
						.currentTimeMillis());
				if (newConsultations.size() < 20) {
					fragment.listView
							.setPullLoadEnable(false);
				} else {
					fragment.listView
							.setPullLoadEnable(true);
				}
				// The list is shown only here. An empty or failed result leaves it hidden.
				fragment.listView.setVisibility(View.VISIBLE);
			} else {
				// No results reuses the failure view with "no data" text, which stays tappable to
				// retry.
				fragment.loadingView.setVisibility(View.GONE);
				fragment.loadFailView.setVisibility(View.VISIBLE);
				fragment.loadFailView.setText("无数据");
			}

		} catch (JSONException e) {
			// A parse error is shown the same way as a network failure.
			fragment.loadingView.setVisibility(View.GONE);
			fragment.loadFailView.setVisibility(View.VISIBLE);
			fragment.loadFailView.setText("加载失败,请检查网络或重新加载");
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		fragment.loadingView.setVisibility(View.GONE);
		fragment.loadFailView.setVisibility(View.VISIBLE);
		fragment.loadFailView.setText("加载失败,请检查网络或重新加载");
	}
}
