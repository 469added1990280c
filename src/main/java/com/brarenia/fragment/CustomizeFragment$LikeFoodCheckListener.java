/*
 * Keeps the liked-food dialog's multi-choice state: each toggle writes isChecked into the given
 * array at index which, so the array must match the item list.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

class CustomizeFragment$LikeFoodCheckListener
  implements DialogInterface.OnMultiChoiceClickListener
{
  private boolean[] checkedItems;

  CustomizeFragment$LikeFoodCheckListener(CustomizeFragment fragment, boolean[] checkedItems)
  {
    this.checkedItems = checkedItems;
  }

  @Override
  public void onClick(DialogInterface dialog, int which, boolean isChecked)
  {
    this.checkedItems[which] = isChecked;
  }
}
