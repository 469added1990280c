package com.brarenia.nutrition;

import android.view.View;

/**
 * Holds the activity so the next-page button can read and change its page state.
 */
class NutritionCheckAdultActivity$2
  implements View.OnClickListener
{
  private NutritionCheckAdultActivity activity;

  NutritionCheckAdultActivity$2(NutritionCheckAdultActivity activity)
  {
    this.activity = activity;
  }

  // Next-page button: advances one page, or submits on the last page
  public void onClick(View view)
  {
    switch (this.activity.currentPage)
    {
    default:
      return;
    case 0:
      this.activity.currentPage = 1;
      this.activity.titleText.setText("生活状态检查");
      this.activity.nutritionListView.setVisibility(View.GONE);
      this.activity.liveStatusListView.setVisibility(View.VISIBLE);
      this.activity.otherListView.setVisibility(View.GONE);
      this.activity.prevButton.setEnabled(true);
      this.activity.prevButton.setText("上一页");
      this.activity.nextButton.setText("下一页");
      return;
    case 1:
      // Moving to the last page relabels the next button as submit, so the next click on page 2
      // uploads.
      this.activity.currentPage = 2;
      this.activity.titleText.setText("心血管等检查");
      this.activity.nutritionListView.setVisibility(View.GONE);
      this.activity.liveStatusListView.setVisibility(View.GONE);
      this.activity.otherListView.setVisibility(View.VISIBLE);
      this.activity.prevButton.setEnabled(true);
      this.activity.prevButton.setText("上一页");
      this.activity.nextButton.setText("提交");
      return;
    // Case 2 falls out of the switch into the upload. Results are collected before
    // submitCheckResults is called.
    case 2:
    }
    this.activity.collectCheckResults();
    this.activity.submitCheckResults();
  }
}
