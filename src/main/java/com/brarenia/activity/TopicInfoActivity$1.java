package com.brarenia.activity;

import android.view.View;

/**
 * Back button handler. It closes the activity.
 */
class TopicInfoActivity$1 implements View.OnClickListener {
    private TopicInfoActivity activity;


    TopicInfoActivity$1(TopicInfoActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        activity.finish();
    }

}
