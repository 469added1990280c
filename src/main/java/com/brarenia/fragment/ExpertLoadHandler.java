/*
 * Drives the expert list's network load. It shows and animates the loading image while the request
 * runs, hides it when the request finishes, and on success feeds the parsed entries into the
 * fragment.
 */
package com.brarenia.fragment;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.bean.Baike;
import com.brarenia.engine.JsonParser;

import java.util.List;

import org.json.JSONException;

class ExpertLoadHandler extends AsyncHttpResponseHandler {
	private EExpertFragment fragment;

	ExpertLoadHandler(EExpertFragment eExpertFragment) {
		super();
		this.fragment = eExpertFragment;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		fragment.loadingImage.setVisibility(View.GONE);
		fragment.loadingAnimation.stop();
	}

	@Override
	public void onStart() {
		super.onStart();
		fragment.loadingImage.setVisibility(View.VISIBLE);
		fragment.loadingAnimation.start();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			// Parsing runs first, so malformed content throws before anything is cached or added
			// to the list.
			List<Baike> baikes = JsonParser.parseBaikes(content);
			fragment.prefs.edit().putString("baike", content).commit();
			// Entries are appended and the list is not cleared, so a second successful load adds
			// its entries after the earlier ones.
			fragment.baikeList.addAll(baikes);
			fragment.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
