package com.brarenia.fragment;

import android.view.View;

class NewWeightFragment$MeasureAgainClickListener implements View.OnClickListener {
   private NewWeightFragment fragment;

   NewWeightFragment$MeasureAgainClickListener(NewWeightFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Returns to the pre-measurement layout with the start button visible. It does not
    * reconnect.
    */
   public void onClick(View v) {
      this.fragment.messageView.setText("请确保您的蓝牙设备已打开");
      this.fragment.startButton.setVisibility(View.VISIBLE);
      this.fragment.afterLayout.setVisibility(View.GONE);
      this.fragment.beforeLayout.setVisibility(View.VISIBLE);
   }
}
