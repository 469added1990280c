/*
 * Click handler for the new-scale button of the scale-choice dialog. Unlike the old-scale handler,
 * it keeps the user on NewWeightFragment.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class NewWeightFragment$NewScaleClickListener implements View.OnClickListener {
   private NewWeightFragment fragment;
   private Dialog dialog;

   NewWeightFragment$NewScaleClickListener(NewWeightFragment fragment, Dialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   /**
    * New scale: stores 1 under "current_weight" and stays here with a reset view.
    */
   public void onClick(View v) {
      this.dialog.dismiss();
      // commit() writes synchronously, so the 1 is stored before initView runs.
      this.fragment.getActivity().getSharedPreferences("weight", Context.MODE_PRIVATE).edit().putInt("current_weight", 1).commit();
      this.fragment.initView();
   }
}
