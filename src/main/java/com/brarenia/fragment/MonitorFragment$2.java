package com.brarenia.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.bean.Phr;
import com.brarenia.service.StepService;
import com.brarenia.util.JSONUtils;

import org.json.JSONObject;

class MonitorFragment$2 extends JsonHttpResponseHandler {
	private MonitorFragment fragment;

	MonitorFragment$2(MonitorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		// The response can arrive after the fragment has left its activity. In that case nothing
		// is stored or drawn.
		if (fragment.getActivity() != null) {
			Phr phr = JSONUtils.getPhr(response);
			fragment.appConfig.setPhr(phr);
			// Reads back the record just stored. Calories are truncated to one decimal, so 12.37
			// becomes 12.3.
			fragment.caloriesRing.setValues(fragment.appConfig.loadPhr().getDailySteps(),
                    (int) (StepService.getCalories() * 10) / 10.0f);
		}
	}
}
