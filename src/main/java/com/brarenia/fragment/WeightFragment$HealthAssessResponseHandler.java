/*
 * Handles the health assessment reply. onResult parses it into a HealthAssess and caches the raw
 * JSON under the user's key. It then shows the weight size and relabels the commit button, and the
 * other overrides only call super.
 */
package com.brarenia.fragment;

import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthAssess;
import com.brarenia.database.JSONData;
import com.brarenia.engine.NetEngine;

import org.json.JSONObject;

class WeightFragment$HealthAssessResponseHandler extends NetEngine.HealthAssessJsonHandler
{

    private WeightFragment fragment;

    WeightFragment$HealthAssessResponseHandler(WeightFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(JSONObject json)
    {
        super.onResult(json);
        HealthAssess healthAssess = new HealthAssess(json);
        // The key is the uid followed by "health_assess", so uid 42 gives "42health_assess".
        // createOrUpdate replaces the earlier cache for that user.
        JSONData jsonData = new JSONData(fragment.user.getUid() + "health_assess", "", "", fragment.user.getUid(), json.toString());
        ((MainActivity1)fragment.getActivity()).getDbHelper().getJSONDataDao().createOrUpdate(jsonData);
        HealthAssess.Weight weight = healthAssess.getWeight();
        this.fragment.weightJuiceText.setText(weight.getSize());
        // After this label change, CommitClickListener calls goBack instead of uploading again.
        this.fragment.commitButton.setText("确定");
    }

    @Override
    public void onFailure(Throwable throwable, JSONObject jsonObject)
    {
        super.onFailure(throwable, jsonObject);
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }
}
