package com.brarenia.fragment;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * Toggles one child's "check" flag in the fragment's data, because a reused row view keeps no
 * state of its own.
 */
class NutritionCheckAdultFragment$LiveStatusCheckAdapter$1
  implements View.OnClickListener
{
  private String checkState;
  private int childIndex;
  private int groupIndex;
  private NutritionCheckAdultFragment$LiveStatusCheckAdapter adapter;

  NutritionCheckAdultFragment$LiveStatusCheckAdapter$1(NutritionCheckAdultFragment$LiveStatusCheckAdapter adapter, String checkState, int groupIndex, int childIndex)
  {
    this.adapter = adapter;
    this.checkState = checkState;
    this.groupIndex = groupIndex;
    this.childIndex = childIndex;
  }

  public void onClick(View view)
  {
    // checkState starts from the value read at bind time and flips locally, so repeated clicks
    // alternate between "0" and "1".
    if (this.checkState.equals("0")) {
      ((HashMap)((List)this.adapter.fragment.liveStatusChildren.get(this.groupIndex)).get(this.childIndex)).put("check", "1");
      this.checkState = "1";
      return;
    }
    ((HashMap)((List)this.adapter.fragment.liveStatusChildren.get(this.groupIndex)).get(this.childIndex)).put("check", "0");
    this.checkState = "0";
  }
}
