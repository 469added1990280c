package com.brarenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarenia.activity.FoodInfoActicity;
import com.brarenia.diabetes.R;

/**
 * The details item closes the menu and opens FoodInfoActicity for this food.
 */
class CollectDayFragment$SportAdapter$1$1$1 implements View.OnClickListener {
  private CollectDayFragment$SportAdapter$1$1 owner;

  CollectDayFragment$SportAdapter$1$1$1 (CollectDayFragment$SportAdapter$1$1 owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    owner.outer.adapter.fragment.dialog.dismiss();
    Intent intent = new Intent(owner.outer.adapter.fragment.getActivity(),
        FoodInfoActicity.class);
    Bundle bundle = new Bundle();
    // The track's getIsPlan value goes out as "fid" and its name as "name", both inside a Bundle
    // under the key "date".
    bundle.putString("fid", owner.track.getIsPlan());
    bundle.putString("name", owner.track.getSportName());
    intent.putExtra("date", bundle);
    owner.outer.adapter.fragment.getActivity().startActivity(intent);
    // The slide transition has to follow startActivity to apply to it.
    owner.outer.adapter.fragment.getActivity()
        .overridePendingTransition(R.anim.animation_right_in,
            R.anim.animation_left_out);
  }
}
