package com.brarenia.fragment;

import android.view.View;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.Event;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchEventFragment$1 extends AsyncHttpResponseHandler {
	final SearchEventFragment fragment;

	SearchEventFragment$1(SearchEventFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			// Expects a JSON array of event objects. One missing or mistyped field aborts the
			// whole batch, and an error message is shown.
			JSONArray array = new JSONArray(content);
			List<Event> es = new ArrayList<Event>();
			int i = 0;
			while (true) {
				if (i >= array.length()) {
					// 刷新View
					this.fragment.events.addAll(es);
					this.fragment.adapter.notifyDataSetChanged();

					// 加入临时list，以便后台线程把所有活动load到数据库里面
					this.fragment.allEvents.addAll(es);
					// Each success starts a new thread that writes every entry in allEvents,
					// including entries from earlier searches.
					new Thread(new SearchEventFragment$1$1(this)).start();
					MyToast.toast(this.fragment.activity, this.fragment.getResources().getString(R.string.query_success), Toast.LENGTH_SHORT);
					return;
				}
				else {
					JSONObject object = array.getJSONObject(i);
					int id = object.getInt("nid");
					String title = object.getString("title");
					// created is in seconds, and Date wants milliseconds: 1400000000 becomes
					// 1400000000000.
					Date time = new Date(1000L * object.getLong("created"));
					String riqi = object.getString("start_riqi");
					String start_shijian = object.getString("start_shijian");
					String endlRiqi = object.getString("end_riqi");
					String endShijian = object.getString("end_shijian");
					String location = object.getString("location");
					String imgUrl = object.getString("img_url");
					int flag = object.getInt("flag_status");

					Event e = new Event(id, title, time, riqi, start_shijian, endlRiqi, endShijian, location, imgUrl, flag);
					es.add(e);
					i++;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			MyToast.toast(this.fragment.activity, "查询失败", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		MyToast.toast(this.fragment.activity, "查询失败,请检查网络", Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Runs after both success and failure, so the loading view hides and searching resets
		// either way.
		this.fragment.refreshLayout.setVisibility(View.GONE);
		this.fragment.loadingAnimation.stop();
		this.fragment.searching = false;
	}
}
