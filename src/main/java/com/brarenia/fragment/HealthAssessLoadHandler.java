/*
 * Handles the health-assessment response by building a HealthAssess on the fragment and saving the
 * raw JSON for the current user. It then has the fragment reload the saved data from the database,
 * which sends the change broadcast. The remaining callbacks only defer to the base handler.
 */
package com.brarenia.fragment;

import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthAssess;
import com.brarenia.database.JSONData;
import com.brarenia.engine.NetEngine;

import org.json.JSONObject;

class HealthAssessLoadHandler extends
		NetEngine.HealthAssessJsonHandler {

	private EstimateFragment fragment;

	HealthAssessLoadHandler(EstimateFragment estimateFragment) {
		super();
		this.fragment=estimateFragment;
	}

	@Override
	public final void onResult(JSONObject jsonData) {
		fragment.healthAssess = new HealthAssess(jsonData);
		JSONData jsonData2 = new JSONData(fragment.appConfig.getUid()
				+ "health_assess", "", "", fragment.appConfig
				.getUid(),jsonData.toString());
		MainActivity1 activity = (MainActivity1) fragment.getActivity();
		// Once the fragment is detached, the result stays in memory only: nothing is stored and no
		// broadcast is sent.
		if (activity == null) {
			return;
		}
		activity.getDbHelper().getJSONDataDao().createOrUpdate(jsonData2);
		fragment.loadHealthAssess();
	}

	@Override
	public void onFailure(Throwable error, JSONObject errorResponse) {
		super.onFailure(error, errorResponse);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
