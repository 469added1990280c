package com.brarenia.fragment;

import com.brarenia.database.JSONData;
import com.brarenia.engine.NetEngine;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

class MonitorFragment$4 extends NetEngine.NoNullJsonHandler {
	final MonitorFragment fragment;

	MonitorFragment$4(MonitorFragment monitorFragment) {
		fragment = monitorFragment;
	}

	@Override
	public final void onResult(JSONObject response) {
		String respo = response.toString();
		// Logs the body in 1000-character slices. For example, 2500 characters log as 0–1000,
		// 1000–2000 and 2000–2500. The counter shown is the start offset plus one.
		for (int i = 0; i <= respo.length(); i += 1000) {
			int end = (i + 1000) > respo.length() ? respo.length()
					: (i + 1000);
			Timber.d("获取到的首页第%s条：%s", (i + 1), respo.substring(i, end));
		}
		try {
			JSONObject healthIndicators = response
					.getJSONObject("health_indicators");
			// Stored under the uid plus health_indicators, the key initViews queries. The views
			// update first, and the database write happens on a separate thread.
			final JSONData elem = new JSONData(fragment.appConfig.getUid()
					+ "health_indicators", "", "", fragment.appConfig.getUid(),
					healthIndicators.toString());
			fragment.showIndicators(healthIndicators);
			new Thread(new MonitorFragment$4$1(this, elem))
					.start();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
