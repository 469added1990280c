package com.brarenia.fragment;

import android.view.View;

class NewWeightFragment$3 implements View.OnClickListener {
   private NewWeightFragment fragment;

   NewWeightFragment$3(NewWeightFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Only resets the layout; nothing is stored here.
    */
   public void onClick(View v) {
      this.fragment.initView();
   }
}
