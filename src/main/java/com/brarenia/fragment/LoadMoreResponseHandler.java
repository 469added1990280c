/*
 * Response handler for the load-more request. While the request runs it sets the fragment's
 * loading flag and shows the footer spinner. It then parses a JSON array of topics, appends them
 * to the shared topics list, re-sorts the list and refreshes the adapter. FooterClickListener
 * reads the same flag to avoid firing a second request.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.bean.Topics;
import com.brarenia.util.MyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMoreResponseHandler extends AsyncHttpResponseHandler {
	private OneGroupTopicsFragment fragment;

	LoadMoreResponseHandler(OneGroupTopicsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		MyToast.toast(fragment.getActivity(), "获取失败，请检查网络", Toast.LENGTH_SHORT);
	}

	@Override
	public void onFinish() {
		// The library calls onFinish after both success and failure, so the flag is cleared and
		// the spinner stopped either way.
		super.onFinish();
		fragment.loading = false;
		fragment.loadImage.setVisibility(View.INVISIBLE);
		fragment.loadAnimation.stop();
	}

	@Override
	public void onStart() {

		super.onStart();
		fragment.loading = true;
		fragment.loadImage.setVisibility(View.VISIBLE);
		fragment.loadAnimation.start();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			JSONArray jsonArray = new JSONArray(content);
			List<Topics> talist = new ArrayList<Topics>();
			// Every key read with getString must be present. A missing one throws JSONException
			// out of the loop, so the whole batch is dropped and nothing is appended.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i); 
				String nid = jsonObject.getString("nid");
				String title = jsonObject.getString("title");
				String created = jsonObject.getString("created");
				String name = jsonObject.getString("name");
				String user_pic_url = jsonObject.getString("user_pic_url");
				String groupid = jsonObject.getString("belongs_og_id");
				String groupname = jsonObject.getString("belongs_og_name"); 
				String share_flag = jsonObject.getString("share_flag");
				String share_type = jsonObject.getString("share_type");
				String share_canbie = jsonObject.getString("share_canbie");
				// For example, share_type "a" and share_canbie "b" become "a;b".
				String canbieinfo = share_type + ";" + share_canbie;
				String share_pic_url = jsonObject.getString("share_pic_url");
				String share_pic_thumb_url = jsonObject.getString("share_pic_thumb_url");

				Topics tas = new Topics(nid, title, created, name, user_pic_url, groupid, groupname, "", share_flag,
						canbieinfo, share_pic_url, share_pic_thumb_url);
				// comment_count is optional; without it the Topics keeps whatever value it already
				// had.
				if (jsonObject.has("comment_count"))
					tas.comment_count = jsonObject.getString("comment_count");
				
				talist.add(tas);
			}

			fragment.topics.addAll(talist);

			// The list is sorted by Topics' own ordering after appending, so the displayed order
			// does not depend on response order.
			Collections.sort(fragment.topics);
			fragment.adapter.notifyDataSetChanged();
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
}
