package com.brarenia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarenia.activity.LoginActivity;

class HealthExamineFragment$3
  implements DialogInterface.OnClickListener
{
  private HealthExamineFragment fragment;

  HealthExamineFragment$3(HealthExamineFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Only opens login; this submission is dropped, so the user has to press submit again after
    // logging in.
    Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
    this.fragment.startActivity(intent);
  }
}
