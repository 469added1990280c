/*
 * Applies a load-more response started by PullListener. Parsed items are appended to the
 * fragment's list, an empty page shows a "nothing more" toast, and a failure rolls page back.
 */
package com.brarenia.fragment;

import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.consult.Consultation;
import com.brarenia.engine.JsonParser;
import com.brarenia.util.MyToast;

import java.util.List;

import org.json.JSONException;

/**
 * 加载更多数据时确认加载成功或失败时的监听器
 */
class LoadMoreHandler extends AsyncHttpResponseHandler {
	private PullListener listener;

	LoadMoreHandler(PullListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		List<Consultation> more = null;
		try {
			more = JsonParser.parseConsultations(content);
			// The same cache rule as the initial load applies here, and only while lastId is 0 or
			// less.
			if(listener.fragment.lastId<=0){
				if(more.size()==0){
					more=JsonParser.parseConsultations(listener.fragment.preferences.getString("data", "[]"));
				}else {
					listener.fragment.preferences.edit().putString("data", content).commit();
				}
			}
		} catch (Exception e) {
			if (listener.fragment.lastId <= 0) {
				try {
					more = JsonParser.parseConsultations(listener.fragment.preferences.getString("data", "[]"));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
		if (more != null) {
			if (more.size() != 0) {
				listener.fragment.consultations.addAll(more);
				listener.fragment.adapter.notifyDataSetChanged();
			} else {
				MyToast.toast(listener.fragment.activity, "没有更多了", Toast.LENGTH_SHORT);
			}
			// This check also runs after an empty page, which always turns load-more off. Any
			// count below 20 means a partial page.
			if (more.size() < 20) {
				listener.fragment.xListView.setPullLoadEnable(false);
			} else {
				listener.fragment.xListView.setPullLoadEnable(true);
			}
		} else {
			// Undoing the increment made in onLoadMore means the next pull asks for the same page
			// again. For example, if page 3 fails, page returns to 2, so the next pull requests 3
			// again.
			listener.fragment.page -= 1;
			MyToast.toast(listener.fragment.activity, "加载失败", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		listener.fragment.page -= 1;
		MyToast.toast(listener.fragment.activity, "加载失败", Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		listener.fragment.xListView.stopRefresh();
	}

}
