package com.brarenia.nutrition;

import android.view.View;

/**
 * Holds the activity so the previous-page button can read and change its page state.
 */
class NutritionCheckAdultActivity$1
  implements View.OnClickListener
{
  private NutritionCheckAdultActivity activity;

  NutritionCheckAdultActivity$1(NutritionCheckAdultActivity activity)
  {
    this.activity = activity;
  }

  // Previous-page button: steps back one page of the check
  public void onClick(View view)
  {
    // Pages run 0 to 2, and each shows exactly one of the three lists.
    switch (this.activity.currentPage)
    {
    default:
      return;
    // On the first page the page number stays 0 and only the buttons are reset.
    case 0:
      this.activity.prevButton.setEnabled(false);
      this.activity.prevButton.setText("上一页");
      this.activity.nextButton.setText("下一页");
      return;
    case 1:
      this.activity.prevButton.setEnabled(false);
      this.activity.prevButton.setText("上一页");
      this.activity.nextButton.setText("下一页");
      this.activity.currentPage = 0;
      this.activity.titleText.setText("症状营养素");
      this.activity.nutritionListView.setVisibility(View.VISIBLE);
      this.activity.liveStatusListView.setVisibility(View.GONE);
      this.activity.otherListView.setVisibility(View.GONE);
      return;
    // Case 2 is empty, so it falls out of the switch and runs the code below, moving back to page
    // 1.
    case 2:
    }
    this.activity.prevButton.setEnabled(true);
    this.activity.prevButton.setText("上一页");
    this.activity.nextButton.setText("下一页");
    this.activity.currentPage = 1;
    this.activity.titleText.setText("生活状态检查");
    this.activity.nutritionListView.setVisibility(View.GONE);
    this.activity.liveStatusListView.setVisibility(View.VISIBLE);
    this.activity.otherListView.setVisibility(View.GONE);
  }
}
