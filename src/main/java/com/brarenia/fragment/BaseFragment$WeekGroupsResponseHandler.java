/*
 * Receives the group list fetched for a week share and turns each JSON entry into a Groups record.
 * It replaces fragment.groups and groupTitles, then opens the week group picker with the carried
 * share details. If the request fails or a JSONException occurs, it shows the query-failed toast
 * instead of the picker.
 */
package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.Groups;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BaseFragment$WeekGroupsResponseHandler extends AsyncHttpResponseHandler {

	private BaseFragment fragment;
	private int kind;
	private int ownerId;
	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private boolean openRoster;
	private NetEngine engine;
	private ProgressDialog dialog;

	BaseFragment$WeekGroupsResponseHandler(BaseFragment fragment, final int kind, final int ownerId,
			final String text1, final String text2, final String text3,
			final String text4, final boolean openRoster,
			final NetEngine engine, final ProgressDialog dialog) {
		this.fragment = fragment;
		this.kind = kind;
		this.ownerId = ownerId;
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
		this.text4 = text4;
		this.openRoster = openRoster;
		this.engine = engine;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(Throwable arg0) {
		super.onFailure(arg0);
		MyToast.toast(fragment.getActivity(), fragment.getResources()
				.getString(R.string.query_failed), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(String arg0) {
		super.onSuccess(arg0);
		try {
			// The new list is assigned only after every entry parses, so a failure keeps the
			// previous groups.
			ArrayList<Groups> list = new ArrayList<Groups>();
			JSONArray array = new JSONArray(arg0);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				// Each of these getString calls throws when its key is absent, sending the whole
				// body to the catch block.
				String id = object.getString("nid");
				String title = object.getString("title");
				String created = object.getString("created");
				String desc = object.getString("desc");
				String author = object.getString("name");
				String img = object.getString("img_url");
				list.add(new Groups(id, title, desc, author, img, created, "1",
						"", "", ""));
			}
			fragment.groups = list;
			// Titles mirror groups in order and length, which lets
			// BaseFragment$WeekGroupPickListener turn a picker index straight into a group. An
			// empty array yields no titles.
			fragment.groupTitles = new String[fragment.groups.size()];
			for (int i = 0; i < fragment.groupTitles.length; i++) {
				fragment.groupTitles[i] = fragment.groups.get(i).title;
			}
			// text3 is not forwarded. text4 ("0" or "1" from BaseFragment$WeekGroupClickListener/$21) takes the
			// picker's third text slot.
			fragment.showGroupPickerForPost(
					kind, ownerId, text1, text2, text4, openRoster, engine,
					dialog);
		} catch (JSONException e) {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.query_failed), Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}
}
