package com.brarenia.fragment;

import android.content.DialogInterface;

class HealthExamineFragment$2
  implements DialogInterface.OnClickListener
{
  HealthExamineFragment$2(HealthExamineFragment fragment)
  {
  }

  /**
   * Cancel does nothing more; an AlertDialog button click already dismisses the dialog.
   */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
