package com.brarenia.fragment;

import android.content.DialogInterface;

class HealthExamineFragment$4
  implements DialogInterface.OnClickListener
{
  HealthExamineFragment$4(HealthExamineFragment fragment)
  {
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Cancel on the confirmation closes it without sending anything.
    dialog.dismiss();
  }
}
