/*
 * Receives the group list fetched for a meal share and turns the JSON array into Groups records.
 * It stores the records and their titles on the fragment, then opens the group picker with the
 * share details it was built with. If the request fails or the body does not parse, it shows the
 * query-failed toast and no picker appears.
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

class BaseFragment$MealGroupsResponseHandler extends AsyncHttpResponseHandler {

	private BaseFragment fragment;
	private int kind;
	private int ownerId;
	private int itemId;
	private int subId;
	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;
	private boolean openRoster;
	private NetEngine engine;
	private ProgressDialog dialog;

	BaseFragment$MealGroupsResponseHandler(BaseFragment fragment, final int kind, final int ownerId,
			final int itemId, final int subId, final String text1,
			final String text2, final String text3, final String text4,
			final String text5, final boolean openRoster,
			final NetEngine engine, final ProgressDialog dialog) {
		this.fragment = fragment;
		this.kind = kind;
		this.ownerId = ownerId;
		this.itemId = itemId;
		this.subId = subId;
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
		this.text4 = text4;
		this.text5 = text5;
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
			// The list is filled completely before it is assigned. A parse error partway through
			// therefore leaves fragment.groups as it was.
			ArrayList<Groups> list = new ArrayList<Groups>();
			JSONArray array = new JSONArray(arg0);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				// getString throws JSONException when any of these six keys is missing, and one
				// bad entry sends the whole response to the catch block.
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
			// groupTitles is rebuilt in the same order and length as groups, so a picker index
			// maps straight back to groups.get(index). An empty array gives a picker with no
			// titles.
			fragment.groupTitles = new String[fragment.groups.size()];
			for (int i = 0; i < fragment.groupTitles.length; i++) {
				fragment.groupTitles[i] = fragment.groups.get(i).title;
			}
			// text4 is not forwarded, and text5 fills the picker's last text slot.
			fragment.showGroupPicker(
					kind, ownerId, itemId, subId, text1, text2, text3,
					text5, openRoster, engine, dialog);
		} catch (JSONException e) {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.query_failed), Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}
}
