package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.PictureShowActivity;

/**
 * Used for "pa" shares. It passes only the "sport" flag to PictureShowActivity, with no URL.
 */
class TopicInfoFragment$3 implements View.OnClickListener {
    private TopicInfoFragment fragment;

    TopicInfoFragment$3(TopicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(),
                PictureShowActivity.class);
        intent.putExtra("sport", true);
        fragment.startActivity(intent);
    }
}
