/*
 * Builds the disease text from the dialog's checked boxes. The labels of the checked indexes, in
 * ascending order and joined by commas, replace diseaseView's text.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

class CustomizeFragment$DiseaseConfirmClickListener
  implements DialogInterface.OnClickListener
{
  private CustomizeFragment fragment;
  private boolean[] checkedItems;
  private String[] items;

  CustomizeFragment$DiseaseConfirmClickListener(CustomizeFragment fragment, boolean[] checkedItems, String[] items)
  {
    this.fragment = fragment;
    this.checkedItems = checkedItems;
    this.items = items;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    StringBuffer selected = new StringBuffer();
    // Example: items A, B, C with checks true, false, true give "A,C"; no checks give empty text.
    for (int i = 0; i < this.checkedItems.length; i++)
      if (this.checkedItems[i])
        if (selected.toString().equals(""))
          selected.append(this.items[i]);
        else
          selected.append("," + this.items[i]);
    this.fragment.diseaseView.setText(selected.toString());
  }
}
