/*
 * Stores the perceived support option picked in a dialog, both as display text and as an index.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.util.Constants;

class HealthDocumentFragment$SupportItemClickListener
  implements DialogInterface.OnClickListener
{
  private HealthDocumentFragment fragment;

  HealthDocumentFragment$SupportItemClickListener(HealthDocumentFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // which indexes Constants.FEEL_SUPPORTED and is saved as supportValue, so the dialog items
    // must follow that array's order.
    this.fragment.supportView.setText(Constants.FEEL_SUPPORTED[which]);
    this.fragment.supportValue = which;
  }
}
