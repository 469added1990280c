package com.brarenia.fragment;

import com.brarenia.database.HealthAssess;
import com.brarenia.database.JSONData;
import com.brarenia.engine.NetEngine;

import org.json.JSONObject;

class HealthTrackFragment$1 extends NetEngine.HealthAssessJsonHandler {
    private HealthTrackFragment fragment;

    HealthTrackFragment$1(HealthTrackFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Saves the reply under the same tag that showHealthAssess reads, then redraws from the
     * database rather than from the response.
     */
    @Override
    public final void onResult(JSONObject response) {
        new HealthAssess(response);
        JSONData data = new JSONData(this.fragment.serverConfig.getUid() + "health_assess", "", "", this.fragment.serverConfig.getUid(), response.toString());
        this.fragment.activity.getDbHelper().getJSONDataDao().createOrUpdate(data);
        this.fragment.showHealthAssess();
    }
}
