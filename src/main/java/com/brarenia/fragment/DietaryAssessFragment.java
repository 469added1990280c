/*
 * Shows a dietary assessment score and the percentage change it implies for six outcomes, keyed
 * major_chronic_disease, cvd, chd, stroke, diabetes and cancer. onActivityCreated first binds any
 * survey cached in the local JSONData table under the user's key, then requests a fresh one over
 * the network. The response handler writes each response other than "[]" back under the same key
 * and rebinds only if the fragment is still added with a view. bindSurvey reads the first object
 * of the array and turns each ratio into a coloured percentage through parsePercent and
 * setIncrease.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.JSONData;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.App;
import com.brarenia.AppConfig;

import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

@FLayout(layout = R.layout.fragment_dietary_assess)
@FMenu(menuIds = {1},
        titles = {"检查"},
        iconIds = {R.drawable.ic_menu_examine},
        positions = {FMenu.Position.RIGHT},
        fragments = {LifeInputFragment.class})
public class DietaryAssessFragment extends FakeActionBarFragment {
    // Taken once when the fragment is constructed; its uid builds both the cache key and the
    // network request.
    AppConfig config = App.getAppConfig();

    TextView scoreTv;
    TextView valueTv1;
    TextView valueTv2;
    TextView valueTv3;
    TextView valueTv4;
    TextView valueTv5;
    TextView valueTv6;
    TextView titleTv1;
    TextView titleTv2;
    TextView titleTv3;
    TextView titleTv4;
    TextView titleTv5;
    TextView titleTv6;
    // Set in onActivityCreated; the response handler reaches the database helper through it.
    MainActivity1 activity;


    // Turns a ratio into a percentage change, truncated to one decimal
    private static float parsePercent(String s) {
        // Empty input counts as ratio 1, which means no change. For "1.25": 0.25 × 1000 = 250,
        // giving 25.0. For "0.8125": -187.5 is truncated toward zero to -187, giving -18.7.
        if (s.equals(""))
            s = "1";
        float f = (Float.parseFloat(s) - 1.0f) * 1000.0f;
        int tf = (int) f;
        return tf / 10.0f;
    }

    // Colours mark the sign: above zero the title turns blue and the value red, while zero or
    // below leaves both black.
    private void setIncrease(TextView titleTv, TextView valueTv, float v) {
        valueTv.setText("增加" + v + "%");
        if (v > 0) {
            titleTv.setTextColor(getResources().getColor(R.color.font_blue));
            valueTv.setTextColor(getResources().getColor(R.color.font_red));
        } else {
            titleTv.setTextColor(getResources().getColor(R.color.font_black));
            valueTv.setTextColor(getResources().getColor(R.color.font_black));
        }
    }

    // Expects a JSON array whose first element carries dietary_score and the six ratio keys; an
    // empty array makes getJSONObject(0) throw, and the catch only logs it, leaving the views as
    // they were.
    public final void bindSurvey(String data) {
        try {
            JSONArray jsonArray = new JSONArray(data);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if ("".equals(data) || "[]".equals(data)) {
                return;
            } else {
                // The score is shown as the raw string, without parsing.
                scoreTv.setText(jsonObject.getString("dietary_score"));
                setIncrease(titleTv1, valueTv1, parsePercent(jsonObject.getString("major_chronic_disease")));
                setIncrease(titleTv2, valueTv2, parsePercent(jsonObject.getString("cvd")));
                setIncrease(titleTv3, valueTv3, parsePercent(jsonObject.getString("chd")));
                setIncrease(titleTv4, valueTv4, parsePercent(jsonObject.getString("stroke")));
                setIncrease(titleTv5, valueTv5, parsePercent(jsonObject.getString("diabetes")));
                setIncrease(titleTv6, valueTv6, parsePercent(jsonObject.getString("cancer")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity1) getActivity();
        // The DAO is the runtime-exception kind, but the where clause and queryForFirst still
        // declare SQLException, so the try below covers both.
        QueryBuilder<JSONData, ?> queryBuilder = activity.getDbHelper().getRuntimeExceptionDao(JSONData.class)
                .queryBuilder();
        Where<JSONData, ?> jwhere = queryBuilder.where();
        JSONData data = null;
        try {
            // The cache key is the user id followed by "downDietarySurvey";
            // DietarySurveyResponseHandler writes under the same key.
            jwhere.eq("tag", config.getUid() + "downDietarySurvey");
            // At most one row is used; with no cached row, data stays null and the screen waits
            // for the network.
            data = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (data != null) {
            bindSurvey(data.jsonData);
        }
        // Runs after the cached bind, so a successful response replaces the cached values on
        // screen.
        NetEngine.getDietarySurvey(config.getUid(), new DietarySurveyResponseHandler(this));
    }

    static class DietarySurveyResponseHandler extends AsyncHttpResponseHandler {
        private DietaryAssessFragment fragment;

        DietarySurveyResponseHandler(DietaryAssessFragment dietaryAssessFragment) {
            this.fragment = dietaryAssessFragment;
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            // A response of exactly "[]" is neither cached nor bound, so any earlier cached survey
            // stays in place.
            if (!s.equals("[]")) {
                JSONData data = new JSONData(this.fragment.config.getUid() + "downDietarySurvey", "",
                        "", this.fragment.config.getUid(), s);
                // createOrUpdate stores the response, updating an existing row when the entity's
                // id matches one.
                this.fragment.activity.getDbHelper().getRuntimeExceptionDao(JSONData.class).createOrUpdate(data);
                // The request can finish after the user has left this screen; the check keeps
                // bindSurvey away from views that may no longer exist.
                if (this.fragment.isAdded() && this.fragment.getView() != null) {
                    this.fragment.bindSurvey(s);
                }
            }
        }
    }
}
