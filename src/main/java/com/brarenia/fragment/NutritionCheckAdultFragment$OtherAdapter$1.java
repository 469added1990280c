package com.brarenia.fragment;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * Toggles one child's "check" flag in otherChildren, because a reused row view keeps no state of
 * its own.
 */
class NutritionCheckAdultFragment$OtherAdapter$1
  implements View.OnClickListener
{
  private String checkState;
  private int childIndex;
  private int groupIndex;
  private NutritionCheckAdultFragment$OtherAdapter adapter;

  NutritionCheckAdultFragment$OtherAdapter$1(NutritionCheckAdultFragment$OtherAdapter paramOtherAdapter, String paramString, int paramInt1, int paramInt2)
  {
    this.adapter = paramOtherAdapter;
    this.checkState = paramString;
    this.groupIndex = paramInt1;
    this.childIndex = paramInt2;
  }

  public void onClick(View paramView)
  {
    // checkState starts from the bind-time value and flips locally, so repeated clicks alternate
    // between "0" and "1".
    if (this.checkState.equals("0")) {
      ((HashMap)((List)this.adapter.fragment.otherChildren.get(this.groupIndex)).get(this.childIndex)).put("check", "1");
      this.checkState = "1";
      return;
    }
    ((HashMap)((List)this.adapter.fragment.otherChildren.get(this.groupIndex)).get(this.childIndex)).put("check", "0");
    this.checkState = "0";
  }
}
