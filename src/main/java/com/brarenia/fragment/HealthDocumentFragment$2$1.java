package com.brarenia.fragment;

import android.content.DialogInterface;

class HealthDocumentFragment$2$1
  implements DialogInterface.OnClickListener
{
  HealthDocumentFragment$2$1(HealthDocumentFragment$2 outer)
  {
  }

  /**
   * This is left empty, so the confirm button runs no extra action.
   */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
