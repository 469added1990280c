package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.PictureShowActivity;

/**
 * Used for an unshared topic's thumbnail. The click passes the share URL, not the thumbnail URL,
 * under "url".
 */
class TopicInfoFragment$2 implements View.OnClickListener {
    private TopicInfoFragment fragment;

    TopicInfoFragment$2(TopicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                PictureShowActivity.class);
        intent.putExtra("url", fragment.topic.getShare_url());
        fragment.startActivity(intent);
    }

}
