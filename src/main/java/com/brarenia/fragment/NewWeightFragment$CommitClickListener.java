/*
 * The commit button only calls fragment.initView(). Unlike the start button, it does not connect
 * or send anything.
 */
package com.brarenia.fragment;

import android.view.View;

class NewWeightFragment$CommitClickListener implements View.OnClickListener {
   private NewWeightFragment fragment;

   NewWeightFragment$CommitClickListener(NewWeightFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
      this.fragment.initView();
   }
}
