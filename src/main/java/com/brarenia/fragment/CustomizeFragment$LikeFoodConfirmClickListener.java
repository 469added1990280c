package com.brarenia.fragment;

import android.content.DialogInterface;

class CustomizeFragment$LikeFoodConfirmClickListener
  implements DialogInterface.OnClickListener
{
  private CustomizeFragment fragment;
  private boolean[] checkedItems;
  private String[] items;

  CustomizeFragment$LikeFoodConfirmClickListener(CustomizeFragment fragment, boolean[] checkedItems, String[] items)
  {
    this.fragment = fragment;
    this.checkedItems = checkedItems;
    this.items = items;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // dishBuffer is replaced rather than appended to on each confirm. It holds only the latest
    // comma-joined selection and is empty when nothing is checked.
    this.fragment.dishBuffer = new StringBuffer();
    String str = "";
    for (int i = 0; i < this.checkedItems.length; i++)
      if (this.checkedItems[i])
        if (str.equals(""))
          str = str + this.items[i];
        else
          str = str + "," + this.items[i];
    this.fragment.dishBuffer.append(str);
    this.fragment.likeFoodEdit.setText(str);
  }
}
