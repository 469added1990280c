/*
 * Handles the first topic request. It parses a JSON array into Topics and appends them to the
 * fragment's list. It removes the loading header and attaches the load-more footer once there is
 * something to load after. On failure nothing changes, so the header stays up.
 */
package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.bean.Topics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RefreshResponseHandler extends AsyncHttpResponseHandler {
	private OneGroupTopicsFragment fragment;

	RefreshResponseHandler(OneGroupTopicsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content); 
	}

	@Override
	public void onSuccess(String content) {

		super.onSuccess(content); 
		try {
			JSONArray jsonArray = new JSONArray(content);
			List<Topics> talist = new ArrayList<Topics>();
			// As in the load-more handler, a missing key anywhere aborts the whole batch before
			// anything is appended.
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
				String canbieinfo = share_type + ";" + share_canbie;
				String share_pic_url = jsonObject.getString("share_pic_url");
				String share_pic_thumb_url = jsonObject.getString("share_pic_thumb_url"); 
				Topics tas = new Topics(nid, title, created, name, user_pic_url, groupid, groupname, "", share_flag,
						canbieinfo, share_pic_url, share_pic_thumb_url);
				if (jsonObject.has("comment_count"))
					tas.comment_count = jsonObject.getString("comment_count");
				talist.add(tas);
			}

			// The header is removed as soon as the reply parses, so an empty array also clears the
			// loading header.
			fragment.listView.removeHeaderView(fragment.headView);
			fragment.topics.addAll(talist);

			if (fragment.topics.size() != 0 &&  fragment.listView.getHeaderViewsCount() != 0) {
				fragment.listView.removeHeaderView(fragment.headView);
			}
			// The footer is added only when topics exist and no footer is present yet. This keeps
			// repeated refreshes from stacking footers, and means loadMoreTopics never sees an
			// empty list.
			if (fragment.topics.size() != 0 &&  fragment.listView.getFooterViewsCount() ==0) {
				fragment.listView.addFooterView(fragment.footerView);
			}
			fragment.adapter.notifyDataSetChanged();
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
}
