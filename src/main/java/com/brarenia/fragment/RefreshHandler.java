/*
 * Applies a pull-to-refresh response. The fragment's list is cleared and refilled from the parsed
 * body, or from the cached copy when the body is empty or cannot be parsed. A toast reports
 * failure.
 */
package com.brarenia.fragment;

import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.consult.Consultation;
import com.brarenia.engine.JsonParser;
import com.brarenia.util.MyToast;

import java.util.List;

import org.json.JSONException;

class RefreshHandler extends AsyncHttpResponseHandler {
	private PullListener listener;

	RefreshHandler(PullListener listener) {
		this.listener = listener;
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		System.out.println("获取咨询列表成功=============");
		List<Consultation> more=null;
		try {
			more = JsonParser.parseConsultations(content);
			// Unlike the other handlers, this one does not check lastId, so every non-empty
			// refresh overwrites the cached copy.
			if(more.size()==0){
				more=JsonParser.parseConsultations(listener.fragment.preferences.getString("data", "[]"));
			}else {
				listener.fragment.preferences.edit().putString("data", content).commit();
			}
		} catch (Exception e) {
			// onRefresh sets lastId to 0 before sending, so the cached copy is tried unless
			// another handler has changed lastId since then.
			if (listener.fragment.lastId <= 0) {
				try {
					more = JsonParser.parseConsultations(listener.fragment.preferences.getString("data", "[]"));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
		if (more != null) {
			listener.fragment.consultations.clear();
			listener.fragment.consultations.addAll(more);
			// An empty result leaves lastId at the 0 set by onRefresh, so the next load still
			// counts as a first load for caching.
			if (!listener.fragment.consultations.isEmpty()) {
				listener.fragment.lastId = listener.fragment.consultations.get(0).id;
			}
			listener.fragment.adapter.notifyDataSetChanged();
			listener.fragment.xListView.setRefreshTime(System.currentTimeMillis());
			if (more.size() < 20) {
				listener.fragment.xListView.setPullLoadEnable(false);
			} else {
				listener.fragment.xListView.setPullLoadEnable(true);
			}
		} else {
			MyToast.toast(listener.fragment.activity, "更新失败", Toast.LENGTH_SHORT);
		}
	}
			
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		MyToast.toast(listener.fragment.activity, "更新失败", Toast.LENGTH_SHORT);
	}
			
	@Override
	public void onFinish() {
		super.onFinish();
		listener.fragment.xListView.stopRefresh();
	}
}
