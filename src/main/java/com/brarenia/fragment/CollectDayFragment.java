/*
 * Shows the user's saved day plans in an expandable list, one group per day. On creation it fills
 * parallel lists from the JSON cached under "day", shows them, and then requests the first page
 * from the server. loadMore requests another page by passing the last dmid. parseSportDays fills
 * these lists, and SportAdapter with its listeners reads and removes entries by the same group
 * index, so the lists must grow and shrink together.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.SportTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.util.SharedUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享食谱
 * 
 */
@FLayout(layout = R.layout.collectday)
public class CollectDayFragment extends BaseFragment {

	DisplayImageOptions displayOptions;
	public MainActivity1 activity;
	ExpandableListView listView = null;
	BaseExpandableListAdapter adapter = null;
	/**
	 * groupKeys, childTracks, dmids, ids, thumbnails and dateIds are indexed by group position.
	 */
	List<String> groupKeys = null;
	List<List<SportTrack>> childTracks = null;
	List<String> dmids = null;
	LayoutInflater layoutInflater = null;
	private View footerView = null;
	TextView footerText = null;
	ImageView footerImage = null;
	AnimationDrawable loadingAnimation = null;
	SharedUtils sharedUtils = null;
	/**
	 * Holds the current track menu dialog, replaced each time a menu opens.
	 */
	AlertDialog dialog = null;
	/**
	 * Read from the activity intent's "fromChat" extra; it turns on the chat share click for day
	 * headers.
	 */
	public boolean fromChat;
	ProgressDialog progressDialog = null;

	List<String> ids;
	List<String> thumbnails;
	List<String> dateIds;

	/**
	 * Percent-encodes every run of characters in U+4E00 to U+9FA5 as UTF-8, where it is found.
	 * Example: "img/菜.jpg" becomes "img/%E8%8F%9C.jpg". If nothing matches or encoding throws, the input is returned
	 * unchanged.
	 */
	public static String encodeChineseText(String str) {
		try {
			String reg = "([\u4e00-\u9fa5]+)";
			Pattern pattern = Pattern.compile(reg);
			Matcher matcher = pattern.matcher(str);
			StringBuffer sb = new StringBuffer();
			while (matcher.find()) {
				String gString = matcher.group();
				// URLEncoder output contains only letters, digits and ".-*_+%", none of which
				// appendReplacement treats as special, so "$" and "\" never need escaping.
				String sTempString = java.net.URLEncoder.encode(gString, "UTF-8");
				matcher.appendReplacement(sb, sTempString);
			}
			matcher.appendTail(sb);
			str = sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The cast throws ClassCastException if another activity hosts the fragment.
		activity = (MainActivity1) getActivity();
		userName = "分享日食谱";
		sharedUtils = new SharedUtils(activity, "collect");
		layoutInflater = activity.getLayoutInflater();
		footerView = layoutInflater.inflate(R.layout.footerview, null);
		footerText = (TextView) footerView.findViewById(R.id.tv_event_load);
		footerImage = (ImageView) footerView.findViewById(R.id.iv_event_load);
		fromChat = activity.getIntent().getBooleanExtra("fromChat", false);
		// Transparent images stand in for loading, empty and failed images, with memory and disk
		// caching and a corner radius of 0.
		displayOptions = new DisplayImageOptions.Builder()//
				.showStubImage(android.R.color.transparent)//
				.showImageForEmptyUri(android.R.color.transparent)//
				.showImageOnFail(android.R.color.transparent)//
				.cacheInMemory()//
				.cacheOnDisc()//
				.displayer(new RoundedBitmapDisplayer(0))//
				.build();
		adapter = new CollectDayFragment$SportAdapter(this);
		groupKeys = new ArrayList<String>();
		childTracks = new ArrayList<List<SportTrack>>();
		dmids = new ArrayList<String>();
		ids = new ArrayList<String>();
		thumbnails = new ArrayList<String>();
		dateIds = new ArrayList<String>();
		progressDialog = new ProgressDialog(activity);
		// show the cached list before the server answers
		try {
			// A parse error is only logged, which leaves any entries added before the failure.
			parseSportDays(sharedUtils.getStringData("day", "[]"), "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// listView has already been set by the view injector.
		listView.setGroupIndicator(null);
		loadingAnimation = (AnimationDrawable) footerImage.getBackground();
		// The footer text is chosen after parsing because it depends on whether the cache supplied
		// any days.
		if (groupKeys.size() == 0) {
			footerText.setText("点击获取日食谱");
		} else {
			footerText.setText("获取更多");
		}
		footerText.setOnClickListener(new CollectDayFragment$FooterLoadClickListener(this));
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		// Collapsing and then expanding every group leaves all days open.
		for (int i = 0; i < groupKeys.size(); i++) {
			listView.collapseGroup(i);
		}
		for (int i = 0; i < groupKeys.size(); i++) {
			listView.expandGroup(i);
		}
		// The first page is requested last, after the lists and adapter exist.
		loadFirstPage();
	}

	/**
	 * The JSON array is split into parallel lists: groupKeys, dateIds, ids, thumbnails, dmids and
	 * childTracks. An empty msg clears them first; any other value appends. childTracks gains one
	 * entry per element every time, thumbnails one per group key, while the other lists skip
	 * values they already hold, so indexes only line up while those values are unique. Returns
	 * the number of elements in this response, not the total. Throws JSONException on malformed
	 * text or a missing key.
	 */
	protected final int parseSportDays(String content, String msg) throws JSONException {
		JSONArray jsonArray = new JSONArray(content);
		// an empty msg means a fresh load, so the old entries are dropped
		if (msg.equals("")) {
			groupKeys.clear();
			ids.clear();
			thumbnails.clear();
			dateIds.clear();
			dmids.clear();
			childTracks.clear();
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject defeat = jsonArray.getJSONObject(i);
			// When date_id is the text "null", dmid is used as the group key and is also stored in
			// dateIds.
			if ("null".equals(defeat.getString("date_id"))) {
				if (!groupKeys.contains(defeat.getString("dmid")))
					groupKeys.add(defeat.getString("dmid"));
				if (!dateIds.contains(defeat.getString("dmid")))
					dateIds.add(defeat.getString("dmid"));
			} else {
				// A new date_id goes into groupKeys and dateIds together, so the check below then
				// finds it already present.
				if (!groupKeys.contains(defeat.getString("date_id"))) {
					groupKeys.add(defeat.getString("date_id"));
					dateIds.add(defeat.getString("date_id"));
				}
				if (!dateIds.contains(defeat.getString("date_id")))
					dateIds.add(defeat.getString("date_id"));
			}
			if (!ids.contains(defeat.getString("id")))
				ids.add(defeat.getString("id"));
			// One thumbnail is taken per new group key: for elements with date_ids A, A, B,
			// thumbnails come from elements 0 and 2.
			if (thumbnails.size() < groupKeys.size())
				thumbnails.add(defeat.getString("thumb_merge_pic"));
			if (!dmids.contains(defeat.getString("dmid")))
				dmids.add(defeat.getString("dmid"));
			// One track list is appended per element even when its key was already known, so
			// childTracks can grow longer than groupKeys.
			List<SportTrack> tracks = new ArrayList<SportTrack>();
			JSONArray everyModel = defeat.getJSONArray("mealcontent");
			for (int j = 0; j < everyModel.length(); j++) {
				JSONObject everyFood = everyModel.getJSONObject(j);
				SportTrack obj = new SportTrack(everyFood.getString("thumbpath"), everyFood.getString("foodname"), "", everyFood.getString("canbie"),
						everyFood.getString("amount"), everyFood.getString("unit"), everyFood.getString("nid"));
				// Duplicates are dropped by SportTrack.equals, and the list is then sorted by
				// SportTrack's natural order.
				if (!tracks.contains(obj)) {
					tracks.add(obj);
				}
			}
			Collections.sort(tracks);
			childTracks.add(tracks);
		}
		return jsonArray.length();

	}

	protected final void loadMore() {
		// Passes the last stored dmid; with an empty dmids list, get(-1) throws
		// IndexOutOfBoundsException.
		NetEngine.getCollectDay("" + appConfig.getUid(), dmids.get(dmids.size() - 1), "10", 1, new CollectDayFragment$NextPageResponseHandler(this));
	}

	protected final void loadFirstPage() {
		// Differs from loadMore only in the second argument, the int flag and the response
		// handler.
		NetEngine.getCollectDay("" + appConfig.getUid(), "1", "10", 0, new CollectDayFragment$FirstPageResponseHandler(this));
	}
}
