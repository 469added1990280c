package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.PictureShowActivity;
import com.brarenia.engine.NetEngine;

class FoodInfoFragment$2 implements View.OnClickListener {
    private FoodInfoFragment fragment;

    FoodInfoFragment$2(FoodInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
        intent.putExtra("url", FoodInfoFragment.encodeChineseInUrl(NetEngine.serverHost + fragment.foodInfo.getPicture().split(";")[0]));
        fragment.startActivity(intent);
    }
}
