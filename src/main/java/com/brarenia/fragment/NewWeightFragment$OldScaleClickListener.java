/*
 * Click handler for the old-scale button of the scale-choice dialog. It records the choice and
 * hands the user over to WeightFragment.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class NewWeightFragment$OldScaleClickListener implements View.OnClickListener {
   private NewWeightFragment fragment;
   private Dialog dialog;

   NewWeightFragment$OldScaleClickListener(NewWeightFragment fragment, Dialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   /**
    * Old scale: stores -1 under "current_weight", then swaps to WeightFragment. commit() writes
    * synchronously, before the switch.
    */
   public void onClick(View v) {
      // The -1 is the counterpart of the 1 the new-scale handler writes under the same key in the
      // same "weight" file.
      this.fragment.getActivity().getSharedPreferences("weight", Context.MODE_PRIVATE).edit().putInt("current_weight", -1).commit();
      this.dialog.dismiss();
      // The stored value is already in place when goBack and the switch to WeightFragment run.
      this.fragment.goBack();
      this.fragment.showFragmentByClass(WeightFragment.class);
   }
}
