package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

class CustomizeFragment$IntensityPickListener
  implements DialogInterface.OnClickListener
{
  private CustomizeFragment fragment;

  CustomizeFragment$IntensityPickListener(CustomizeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The label and the stored index both come from which, so SPORTTRENTH order defines
    // strengthIndex values.
    this.fragment.intensityEdit.setText(Constants.SPORTTRENTH[which]);
    this.fragment.strengthIndex = which;
  }
}
