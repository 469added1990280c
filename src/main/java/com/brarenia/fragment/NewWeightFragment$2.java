package com.brarenia.fragment;

import android.view.View;

class NewWeightFragment$2 implements View.OnClickListener {
   private NewWeightFragment fragment;

   NewWeightFragment$2(NewWeightFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * 4 is INVISIBLE, so the button keeps its space. The view resets before connecting.
    */
   public void onClick(View v) {
      this.fragment.startButton.setVisibility(4);
      this.fragment.initView();
      this.fragment.connectBluetooth();
   }
}
