/*
 * Turns the list of groups the user belongs to into a group chooser. The response is a JSON array
 * of objects carrying nid, title, created, desc, name and img_url. Each object becomes a Groups
 * entry stored on the fragment, together with a parallel array of titles. showGroupChooser then
 * opens with the share details this handler was built with; a request failure or bad JSON shows
 * query_failed instead.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.Groups;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class GroupsLoadHandler extends AsyncHttpResponseHandler {
	private int year;
	private int week;
	private String title;
	private String content;
	private String category;
	private String url_img;
	private boolean shareToPlatform;
	private ProgressDialog progressDialog;
	private MySportFragment fragment;

	GroupsLoadHandler(MySportFragment mySportFragment, int year, int week,
			String title, String content, String category, String url_img,
			boolean shareToPlatform, ProgressDialog progressDialog) {
		this.fragment = mySportFragment;
		this.year = year;
		this.week = week;
		this.title = title;
		this.content = content;
		this.category = category;
		this.url_img = url_img;
		this.shareToPlatform = shareToPlatform;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		Activity activity = fragment.getActivity();
		if (activity != null) {
			MyToast.toast(activity,fragment
					.getResources().getString(R.string.query_failed),Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		Activity activity = fragment.getActivity();
		if (activity != null) {
			try {
				// If any object lacks one of the keys, the whole list is discarded and no chooser
				// opens.
				JSONArray array = new JSONArray(content);
				List<Groups> gs = new ArrayList<Groups>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					String id = obj.getString("nid");
					String title = obj.getString("title");
					String updted = obj.getString("created");
					String desc = obj.getString("desc");
					String group_img = obj
							.getString("name");
					String url = obj.getString("img_url");
					gs.add(new Groups(id, title, desc, group_img, url,
							updted, "1", "", "", ""));
				}
				fragment.groups = gs;
				// An empty array gives an empty title array, and the chooser then opens with no
				// rows.
				fragment.groupTitles = new String[fragment.groups.size()];
				for (int i = 0; i < fragment.groupTitles.length; i++) {
					fragment.groupTitles[i] = fragment.groups.get(i).title;
				}
				// Here title is the field, because the loop's title is out of scope, and
				// this.content is the stored content, because the parameter content is the raw
				// response. The stored url_img goes into the chooser's category slot, so the "0"
				// or "1" from the ShareGroup listeners becomes the shared category.
				fragment.showGroupChooser(year, week, title, this.content, url_img,
						shareToPlatform, progressDialog);
			} catch (JSONException e) {
				MyToast.toast(fragment.getActivity(), fragment.getResources()
						.getString(R.string.query_failed),Toast.LENGTH_SHORT);
				e.printStackTrace();
			}
		}
	}
}
