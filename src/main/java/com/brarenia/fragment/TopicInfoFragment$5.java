package com.brarenia.fragment;

import android.view.View;

class TopicInfoFragment$5 implements View.OnClickListener {
    private TopicInfoFragment fragment;

    TopicInfoFragment$5(TopicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Marks the header as clicked once; later clicks change nothing.
        if (!fragment.headerClicked) {
            fragment.headerClicked = true;
        }
    }

}
