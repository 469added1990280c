/*
 * Creates a weight picker dialog that shows the planned monthly weight loss in planWeightLossView.
 */
package com.brarenia.fragment;

import android.content.Context;

import com.brarenia.view.WeightPickerDialog;

class HealthDocumentFragment$PlanWeightLossDialog
  extends WeightPickerDialog
{
  private HealthDocumentFragment fragment;
  
  HealthDocumentFragment$PlanWeightLossDialog(HealthDocumentFragment fragment, Context context, float cur, float min, float max, float step)
  {
	  // The superclass always receives the fixed values 0, 0, 5 and 0.5, whatever is passed in.
	  super(context, 0, 0, 5, 0.5f);
	  this.fragment = fragment;
	  
  }
  
  @Override
  public void onWeightSet(float planLoss)
  {
    // The unit means kilograms per month, so a pick of 1.5 shows as "1.5公斤/月".
    this.fragment.planWeightLossView.setText(planLoss + "公斤/月");
  }
}
