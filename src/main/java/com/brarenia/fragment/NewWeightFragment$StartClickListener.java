package com.brarenia.fragment;

import android.view.View;

class NewWeightFragment$StartClickListener implements View.OnClickListener {
   private NewWeightFragment fragment;

   NewWeightFragment$StartClickListener(NewWeightFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * INVISIBLE keeps the button's space. The view resets before connecting.
    */
   public void onClick(View v) {
      this.fragment.startButton.setVisibility(View.INVISIBLE);
      this.fragment.initView();
      this.fragment.connectBluetooth();
   }
}
