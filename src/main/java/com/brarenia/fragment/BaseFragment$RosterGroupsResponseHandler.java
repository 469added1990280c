/*
 * Receives the group list fetched for a roster share and parses it into Groups records. It stores
 * the records and their titles on the fragment, then opens the roster group picker with the
 * carried share details. If the request fails or any parse step fails, it shows the query-failed
 * toast and no picker is shown.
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

class BaseFragment$RosterGroupsResponseHandler extends AsyncHttpResponseHandler {

	private BaseFragment fragment;
	private int kind;
	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;
	private boolean openRoster;
	private NetEngine engine;
	private ProgressDialog dialog;

	BaseFragment$RosterGroupsResponseHandler(BaseFragment fragment, final int kind, final String text1,
			final String text2, final String text3, final String text4,
			final String text5, final boolean openRoster,
			final NetEngine engine, final ProgressDialog dialog) {
		this.fragment = fragment;
		this.kind = kind;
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
			// The list is built completely before it replaces fragment.groups, so a JSONException
			// partway through leaves the old list in place.
			ArrayList<Groups> list = new ArrayList<Groups>();
			JSONArray array = new JSONArray(arg0);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				// A missing key in any entry makes getString throw, which abandons the whole
				// response rather than skipping that entry.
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
			// Titles are copied in list order, so picker position i matches groups.get(i). Zero
			// groups give an empty picker.
			fragment.groupTitles = new String[fragment.groups.size()];
			for (int i = 0; i < fragment.groupTitles.length; i++) {
				fragment.groupTitles[i] = fragment.groups.get(i).title;
			}
			// text4 is not passed on. text5 takes the picker's fourth text and reaches
			// submitShare's fifth argument through BaseFragment$RosterGroupPickListener.
			fragment.showRosterGroupPicker(
					kind, text1, text2, text3, text5, openRoster, engine,
					dialog);
		} catch (JSONException e) {
			MyToast.toast(fragment.getActivity(), fragment.getResources()
					.getString(R.string.query_failed), Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}
}
