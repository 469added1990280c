package com.brarenia.fragment;

import android.content.DialogInterface;

class CustomizeFragment$DislikeFoodConfirmClickListener
  implements DialogInterface.OnClickListener
{
  private CustomizeFragment fragment;
  private boolean[] checkedItems;
  private String[] items;

  CustomizeFragment$DislikeFoodConfirmClickListener(CustomizeFragment fragment, boolean[] checkedItems, String[] items)
  {
    this.fragment = fragment;
    this.checkedItems = checkedItems;
    this.items = items;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // dislikeBuffer is reset to an empty buffer on each confirm.
    this.fragment.dislikeBuffer = new StringBuffer();
    String str = "";
    for (int i = 0; i < this.checkedItems.length; i++)
      if (this.checkedItems[i])
      {
        if (str.equals(""))
          str = str + this.items[i];
        else
          str = str + "," + this.items[i];
        // appendDislikeFood is called once per checked index, in ascending order, after that label is
        // appended.
        this.fragment.appendDislikeFood(i);
      }
    this.fragment.dislikeFoodEditView.setText(str);
  }
}
