package com.brarenia.fragment;

import android.view.View;

class TopicInfoFragment$6 implements View.OnClickListener {
    private TopicInfoFragment fragment;

    TopicInfoFragment$6(TopicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshAnimation.start();
        fragment.footerImage.setVisibility(View.VISIBLE);
        // The footer exists only once comments is non-empty, and comments is never shrunk, so a
        // last element is always present.
        TopicInfoFragment.callLoadBody(fragment,
                new String[]{fragment.comments.get(fragment.comments.size() - 1).getNid()});
    }
}
