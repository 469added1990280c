package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.PictureShowActivity;

/**
 * Opens the author's avatar in PictureShowActivity, passing the topic's image URL under "url".
 */
class TopicInfoFragment$1 implements View.OnClickListener {
    private TopicInfoFragment fragment;

    TopicInfoFragment$1(TopicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                PictureShowActivity.class);
        intent.putExtra("url", fragment.topic.getImg_url());
        fragment.startActivity(intent);
    }
}
