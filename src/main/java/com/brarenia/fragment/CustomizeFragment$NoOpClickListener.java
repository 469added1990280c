/*
 * Dialog button listener with an empty body, for buttons that need a listener but no action.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

class CustomizeFragment$NoOpClickListener
  implements DialogInterface.OnClickListener
{
  CustomizeFragment$NoOpClickListener(CustomizeFragment fragment)
  {
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
