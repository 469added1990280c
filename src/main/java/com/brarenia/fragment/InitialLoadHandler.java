/*
 * Handles the response to the fragment's first or retried load. It parses the body into
 * consultations and, while nothing has been loaded, falls back to the cached "data" copy. It then
 * appends the result, or switches the status text when the result is empty or the load failed.
 */
package com.brarenia.fragment;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.consult.Consultation;
import com.brarenia.engine.JsonParser;

import java.util.List;

import org.json.JSONException;

class InitialLoadHandler extends AsyncHttpResponseHandler {
	private ConsultListFragment fragment;

	InitialLoadHandler(ConsultListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		System.out.println("获取咨询列表成功============");
		List<Consultation> more = null;
		try {
			more = JsonParser.parseConsultations(content);
			// The cache logic runs only while lastId is 0 or less. A non-empty body is saved, and
			// an empty one is replaced by the saved copy, with "[]" read when nothing has been
			// saved.
			if(fragment.lastId<=0){
				if(more.size()==0){
					more=JsonParser.parseConsultations(fragment.preferences.getString("data", "[]"));
				}else {
					fragment.preferences.edit().putString("data", content).commit();
				}
			}
		} catch (Exception e) {
			if (fragment.lastId <= 0) {
				try {
					more = JsonParser.parseConsultations(fragment.preferences.getString("data", "[]"));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
		if (more != null) {
			if (more.size() > 0) {
				fragment.consultations.addAll(more);
				fragment.lastId = fragment.consultations.get(0).id;
				fragment.adapter.notifyDataSetChanged();
				fragment.xListView.setRefreshTime(System.currentTimeMillis());
				// Fewer than the 20 requested items marks a partial page, so load-more is turned
				// off. For example, 13 items disable it and 20 keep it on.
				if (more.size() < 20) {
					fragment.xListView.setPullLoadEnable(false);
				} else {
					fragment.xListView.setPullLoadEnable(true);
				}
			}else {
				fragment.loadingView.setVisibility(View.GONE);
				fragment.load_fail.setVisibility(View.VISIBLE);
				fragment.load_fail.setText("无数据");
			}
		} else {
			fragment.loadingView.setVisibility(View.GONE);
			fragment.load_fail.setVisibility(View.VISIBLE);
			fragment.load_fail.setText("加载失败,请检查网络或重新加载");
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		fragment.loadingView.setVisibility(View.GONE);
		fragment.load_fail.setVisibility(View.VISIBLE);
		fragment.load_fail.setText("加载失败,请检查网络或重新加载");
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
	}

}
