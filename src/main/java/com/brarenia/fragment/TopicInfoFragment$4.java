package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.PictureShowActivity;

/**
 * Used for shared topics of any type other than "pa". It passes the share URL under "url".
 */
class TopicInfoFragment$4 implements View.OnClickListener {
    private TopicInfoFragment fragment;

    TopicInfoFragment$4(TopicInfoFragment fragment) {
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
