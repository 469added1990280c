package com.brarenia.fragment;

import android.view.View;

/**
 * Bound to deleteButton by the injector; forwards each click to deleteTopics.
 */
final class TopicInfoFragment$$ViewInjector$2 implements View.OnClickListener {
    private TopicInfoFragment fragment;

    TopicInfoFragment$$ViewInjector$2(TopicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.deleteTopics();
    }
}
