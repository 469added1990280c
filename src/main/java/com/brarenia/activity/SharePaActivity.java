/*
 * Shows one shared set of weekly sport records and lets the user bookmark it. onCreate builds the
 * list and then requests the data using the "sid" and "type" extras. The success callback parses
 * the JSON into groupKeys and groupTracks, two parallel lists that SportAdapter reads by index,
 * then refreshes and expands every week. collect sends the first week's key with the pid taken
 * from the parse, so it needs a completed load. Both requests show progressDialog in onStart and
 * dismiss it in onFinish.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.bean.SportTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePaActivity extends BaseActivity {
	ExpandableListView expandableListView = null;
	BaseExpandableListAdapter adapter = null;
	/**
	 * Week keys and their track lists share indexes: entry i of groupKeys labels entry i of
	 * groupTracks, and SportAdapter reads both directly.
	 */
	List<String> groupKeys = null;
	List<List<SportTrack>> groupTracks = null;
	LayoutInflater inflater = null;
	ProgressDialog progressDialog = null;
	/**
	 * Overwritten by each parsed entry, so after a load it holds the pid of the last week in the
	 * array.
	 */
	private String paId="";
	/**
	 * Appends one group per array element and returns the element count; earlier groups are not
	 * cleared, so a second call adds to the first.
	 */
	protected final int parseSportWeeks(String json) throws JSONException {
		JSONArray sportWeekArray = new JSONArray(json);
		for (int i = 0; i < sportWeekArray.length(); i++) {
			JSONObject sportWeekJson = sportWeekArray.getJSONObject(i);
			String yearAndweek = sportWeekJson.getString("date_id");
			paId = sportWeekJson.getString("pid");
			// A date_id that comes back as the text "null" is replaced by the pid, so the group
			// still gets a key.
			if ("null".equals(yearAndweek)) {
				yearAndweek = paId;
			}

			groupKeys.add(yearAndweek);
			List<SportTrack> sportTracks = new ArrayList<SportTrack>();
			JSONArray trackInfo = sportWeekJson.getJSONArray("pacontent");
			for (int j = 0; j < trackInfo.length(); j++) {
				JSONObject trackJson = trackInfo.getJSONObject(j);
				SportTrack t = new SportTrack("", trackJson.getString("pa_name"), "",
						trackJson.getString("day"), trackJson.getString("duration"),
						trackJson.getString("ex"), "");
				sportTracks.add(t);
			}
			// Sorting uses SportTrack's own ordering; SportAdapter later splits these tracks by
			// day in order of first appearance.
			Collections.sort(sportTracks);
			groupTracks.add(sportTracks);
		}
		return sportWeekArray.length();
	}

	/**
	 * Does nothing until at least one week has loaded. Only the first week's key is sent.
	 */
	public void collect(View v) {
		if (groupKeys == null || groupKeys.isEmpty()) {
			return;
		}
		NetEngine.collectShare(
				paId,
				"" + App.getInstance().getUid(),
				"pa", groupKeys.get(0), new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						MyToast.toast(getApplicationContext(), getResources()
								.getString(R.string.check_network), Toast.LENGTH_SHORT);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();
					}

					@Override
					public void onStart() {
						super.onStart();
						progressDialog.setMessage("正在收藏,请稍后...");
						progressDialog.show();
					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						// The reply is compared as raw text: "[true]" and "[false]" map to the
						// success and failure strings, and any other text is shown as it is.
						if (content == null) {
							MyToast.toast(getApplicationContext(), getResources()
									.getString(R.string.check_network), Toast.LENGTH_SHORT);
						} else if (content != null && "[true]".equals(content)) {
							MyToast.toast(getApplicationContext(), getResources()
									.getString(R.string.collect_success), Toast.LENGTH_SHORT);
						} else if (content != null && "[false]".equals(content)) {
							MyToast.toast(getApplicationContext(), getResources()
									.getString(R.string.collect_failed), Toast.LENGTH_SHORT);
						} else {
							MyToast.toast(getApplicationContext(), content,
									Toast.LENGTH_SHORT);
						}
					}
				});
	}

	private ImageView backButton;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharesportweek);
		backButton = (ImageView) findViewById(R.id.sportcollec_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		inflater = getLayoutInflater();
		expandableListView = (ExpandableListView) findViewById(R.id.elv_collectsportweek);
		// The adapter reads groupKeys, groupTracks and inflater from this activity, so all three
		// must be assigned before setAdapter below.
		adapter = new SportAdapter(this);
		groupKeys = new ArrayList<String>();
		progressDialog = new ProgressDialog(this);
		groupTracks = new ArrayList<List<SportTrack>>();
		expandableListView.setGroupIndicator(null);
		expandableListView.setAdapter(adapter);

		// groupKeys is still empty at this point, so nothing expands; expansion runs again once
		// the data arrives.
		for (int i = 0; i < groupKeys.size(); i++) {
			expandableListView.expandGroup(i);
		}
		NetEngine.getShareData(getIntent().getStringExtra("sid"), getIntent().getStringExtra("type"),new
		AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				MyToast.toast(getApplicationContext(), getResources()
						.getString(R.string.check_network), Toast.LENGTH_SHORT);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}

			@Override
			public void onStart() {
				super.onStart();
				progressDialog.setMessage("正在获取详细数据...");
				progressDialog.show();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					parseSportWeeks(content);
					// An empty array leaves groupKeys empty and counts as a failed query;
					// otherwise the list is refreshed before expanding, so the group indexes
					// exist.
					if (groupKeys.size() != 0) {
						MyToast.toast(getApplicationContext(), "获取成功",
								Toast.LENGTH_SHORT);
						adapter.notifyDataSetChanged();
						for (int i = 0; i < groupKeys.size(); i++) {
							expandableListView.expandGroup(i);
						}
					} else {
						MyToast.toast(getApplicationContext(), getResources().
								getString(R.string.query_failed),
								Toast.LENGTH_SHORT);
					}
				} catch (Exception e) {
					// Any exception from parsing, including a malformed reply, ends here and shows
					// the query-failed message.
					e.printStackTrace();
									MyToast.toast(
										getApplicationContext(),
												getResources()
														.getString(R.string.query_failed), Toast.LENGTH_SHORT);
				}
			}
		});
	}
}
