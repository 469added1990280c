package com.brarenia.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.database.JSONData;

class DietaryAssessFragment$1 extends AsyncHttpResponseHandler {
    private DietaryAssessFragment fragment;

    DietaryAssessFragment$1(DietaryAssessFragment dietaryAssessFragment) {
        this.fragment = dietaryAssessFragment;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        // An empty array reply is neither cached nor shown, so earlier data stays on screen.
        if (!s.equals("[]")) {
            JSONData data = new JSONData(this.fragment.config.getUid() + "downDietarySurvey", "",
                    "", this.fragment.config.getUid(), s);
            // Overwrites the cached row under the shared key before rebinding.
            this.fragment.activity.getDbHelper().getRuntimeExceptionDao(JSONData.class).createOrUpdate(data);
            if (this.fragment.isAdded() && this.fragment.getView() != null) {
                this.fragment.bindSurvey(s);
            }
        }
    }
}
