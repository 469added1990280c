package com.brarenia.fragment;

import android.view.View;

final class CustomizeFragment$$ViewInjector$5
  implements View.OnClickListener
{
  /**
   * Keeps a strong reference to the fragment while this listener lives.
   */
  private CustomizeFragment fragment;
  
  CustomizeFragment$$ViewInjector$5(CustomizeFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * Ignores which view was clicked; every bound view opens the picker.
   */
  public final void onClick(View view)
  {
    this.fragment.showBodyFatPicker();
  }
}
