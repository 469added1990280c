package com.brarenia.nutrition;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps its own copy of the check value taken at bind time. It flips that copy and the item's map
 * entry together, so the two stay equal only while nothing else writes that entry.
 */
class NutritionCheckAdultActivity$NutritionCheckAdapter$1
  implements View.OnClickListener
{
  private NutritionCheckAdultActivity$NutritionCheckAdapter adapter;
  private String check;
  private int groupPosition;
  private int childPosition;

  NutritionCheckAdultActivity$NutritionCheckAdapter$1(NutritionCheckAdultActivity$NutritionCheckAdapter adapter, String check, int groupPosition, int childPosition)
  {
    this.adapter = adapter;
    this.check = check;
    this.groupPosition = groupPosition;
    this.childPosition = childPosition;
  }

  // Toggles the stored check state of the clicked item
  public void onClick(View view)
  {
    // Only "0" counts as unchecked, and any other value is stored back as "0".
    if (this.check.equals("0"))
    {
      ((HashMap)((List)this.adapter.activity.nutritionChildren.get(this.groupPosition)).get(this.childPosition)).put("check", "1");
      this.check = "1";
      return;
    }
    ((HashMap)((List)this.adapter.activity.nutritionChildren.get(this.groupPosition)).get(this.childPosition)).put("check", "0");
    this.check = "0";
  }
}
