/*
 * Receives the health assessment that is requested after a weight sync. The raw JSON is cached in
 * the activity's database, the assessed weight size is shown, and the commit button is relabelled.
 * onStart, onFinish and onFailure only defer to the parent handler.
 */
package com.brarenia.fragment;

import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthAssess;
import com.brarenia.database.JSONData;
import com.brarenia.engine.NetEngine;

import org.json.JSONObject;

class WeightFragment1$HealthAssessResponseHandler extends NetEngine.HealthAssessJsonHandler {
    private WeightFragment1 fragment;

    WeightFragment1$HealthAssessResponseHandler(WeightFragment1 $self) {
        this.fragment = $self;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public final void onResult(JSONObject response) {
        super.onResult(response);
        HealthAssess healthAssess = new HealthAssess(response);
        // The key is the uid followed by health_assess, so uid 42 gives 42health_assess.
        // createOrUpdate therefore keeps one cached assessment per user and replaces it on each
        // result.
        JSONData data = new JSONData(fragment.appConfig.getUid() + "health_assess",
                "", "", fragment.appConfig.getUid(), response.toString());
        ((MainActivity1) fragment.getActivity()).getDbHelper().getJSONDataDao().
                createOrUpdate(data);
        HealthAssess.Weight weight = healthAssess.getWeight();
        fragment.weightJuiceText.setText(weight.getSize());
        // Relabelling the button to 确定 moves CommitClickListener to its goBack branch.
        fragment.commitButton.setText("确定");
    }

    @Override
    public void onFailure(Throwable e, JSONObject errorResponse) {
        super.onFailure(e, errorResponse);
    }
}
