package com.brarenia.consult;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.engine.JsonParser;
import com.brarenia.util.MyToast;

import java.util.List;

import org.json.JSONException;

/**
 * Handles a load-more response, which appends to the list.
 */
class SearchConsultListFragment$3$2 extends AsyncHttpResponseHandler {
	
	private SearchConsultListFragment$3 listener;

	SearchConsultListFragment$3$2(SearchConsultListFragment$3 listener) {
		this.listener=listener;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		listener.fragment.listView.stopLoadMore();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			List<Consultation> newConsultations = JsonParser
					.parseConsultations(content);
			// An empty page only toasts. The list and adapter are left untouched.
			if (newConsultations.size() == 0) {
				MyToast.toast(listener.fragment.getActivity(), "没有更多了",
						Toast.LENGTH_SHORT);
			} else {
				listener.fragment.consultations.addAll(newConsultations);
				listener.fragment.adapter.notifyDataSetChanged();
			}
			// Fewer than the 20 requested marks the end. For example, 7 results disables further
			// loading.
			if (newConsultations.size() < 20) {
				listener.fragment.listView.setPullLoadEnable(false);
			} else {
				listener.fragment.listView.setPullLoadEnable(true);
			}
		} catch (JSONException e) {
			// Undoes the increment from onLoadMore so the next attempt asks for the same page
			// again.
			listener.fragment.page--;
			MyToast.toast(listener.fragment.getActivity(), "加载失败",
					Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// Same rollback as a parse failure: page returns to the last page that loaded.
		listener.fragment.page--;
		MyToast.toast(listener.fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT);
	}
}
