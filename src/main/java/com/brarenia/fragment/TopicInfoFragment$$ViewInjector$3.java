package com.brarenia.fragment;

import android.view.View;

/**
 * Bound to the sendTopicsComment view; forwards each click to sendTopicsComment.
 */
final class TopicInfoFragment$$ViewInjector$3 implements View.OnClickListener {
    private TopicInfoFragment fragment;

    TopicInfoFragment$$ViewInjector$3(TopicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.sendTopicsComment();
    }
}
