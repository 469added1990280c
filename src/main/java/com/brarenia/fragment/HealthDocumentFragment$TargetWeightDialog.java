/*
 * Creates a weight picker dialog that shows the chosen target weight in targetWeightView.
 */
package com.brarenia.fragment;

import android.content.Context;

import com.brarenia.view.WeightPickerDialog;

class HealthDocumentFragment$TargetWeightDialog
  extends WeightPickerDialog
{
  private HealthDocumentFragment fragment;
  
  HealthDocumentFragment$TargetWeightDialog(HealthDocumentFragment fragment, Context context, float cur, float min, float max, float step)
  {
    // The superclass always receives the fixed values 60, 30, 250 and 0.5, whatever is passed in.
    super(context, 60.0F, 30.0F, 250.0F, 0.5F);
    this.fragment = fragment;
  }
  
  @Override
  public void onWeightSet(float weight)
  {
    // A "kg" suffix is appended, so a pick of 62.5 shows as "62.5kg".
    this.fragment.targetWeightView.setText(weight + "kg");
  }
}
