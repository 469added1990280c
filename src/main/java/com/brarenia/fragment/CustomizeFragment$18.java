package com.brarenia.fragment;

import android.content.DialogInterface;

/**
 * A click listener that does nothing. The fragment argument is not kept.
 */
class CustomizeFragment$18
  implements DialogInterface.OnClickListener
{
  CustomizeFragment$18(CustomizeFragment fragment)
  {
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
