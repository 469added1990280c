package com.brarenia.fragment;

import android.view.View;

/**
 * Bound to shareButton by the injector; forwards each click to startShareInfo.
 */
final class TopicInfoFragment$$ViewInjector$1 implements View.OnClickListener {
    private TopicInfoFragment fragment;

    TopicInfoFragment$$ViewInjector$1(TopicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startShareInfo();
    }
}
