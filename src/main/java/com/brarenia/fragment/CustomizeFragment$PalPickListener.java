/*
 * Shows the picked PAL_DISPLAYS label in palView. Unlike the flavor picker, it stores no index, so
 * only the view's text records the choice.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

class CustomizeFragment$PalPickListener
  implements DialogInterface.OnClickListener
{
  private CustomizeFragment fragment;

  CustomizeFragment$PalPickListener(CustomizeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.fragment.palView.setText(Constants.PAL_DISPLAYS[which]);
  }
}
