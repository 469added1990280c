package com.brarenia.fragment;

import android.view.View;

/**
 * Keeps a strong reference to the fragment while this listener lives.
 */
final class CustomizeFragment$$ViewInjector$1
  implements View.OnClickListener
{
  private CustomizeFragment fragment;
  
  CustomizeFragment$$ViewInjector$1(CustomizeFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * Ignores which view was clicked; every bound view opens this dialog.
   */
  public final void onClick(View view)
  {
    this.fragment.showPalDialog();
  }
}
