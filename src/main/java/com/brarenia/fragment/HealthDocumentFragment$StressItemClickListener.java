/*
 * Stores the stress-handling option picked in a dialog, both as display text and as an index.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

class HealthDocumentFragment$StressItemClickListener
  implements DialogInterface.OnClickListener
{
  private HealthDocumentFragment fragment;

  HealthDocumentFragment$StressItemClickListener(HealthDocumentFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // which indexes Constants.HANDLE_PRESSED and is saved as stressValue, so the dialog items must
    // follow that array's order.
    this.fragment.stressView.setText(Constants.HANDLE_PRESSED[which]);
    this.fragment.stressValue = which;
  }
}
