package com.brarenia.fragment;

import android.view.View;

class NewWeightFragment$1 implements View.OnClickListener {
   private NewWeightFragment fragment;

   NewWeightFragment$1(NewWeightFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Returns to the pre-measurement layout with the start button visible (0 is VISIBLE, 8 is
    * GONE). It does not reconnect.
    */
   public void onClick(View v) {
      this.fragment.messageView.setText("请确保您的蓝牙设备已打开");
      this.fragment.startButton.setVisibility(0);
      this.fragment.afterLayout.setVisibility(8);
      this.fragment.beforeLayout.setVisibility(0);
   }
}
