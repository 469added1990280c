package com.brarenia.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles the version check reply: a JSON array whose first object carries description, version
 * and download.
 */
class MainActivity1$3 extends AsyncHttpResponseHandler {

	private MainActivity1 activity;
	private String currentVersion;

	MainActivity1$3(MainActivity1 activity, String currentVersion) {
		this.activity = activity;
		this.currentVersion = currentVersion;
	}

	@Override
	public void onSuccess(String arg0) {
		super.onSuccess(arg0);
		try {
			if(new JSONArray(arg0).getJSONObject(0)!=null) {
				activity.description = new JSONArray(arg0).getJSONObject(0).getString("description");
				activity.appVersion = new JSONArray(arg0).getJSONObject(0).getString("version");
			}

			// Versions are compared as exact strings, so any mismatch, older or newer, shows the
			// dialog.
			if (!currentVersion.equals(activity.appVersion)) {
				String url = new JSONArray(arg0).getJSONObject(0).getString("download");
				activity.showUpdateDialog(url);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
