/*
 * When the dialog's confirm button is clicked, turns the allergy checkboxes into text: the labels
 * whose flags are set are joined and written to the fragment's allergyEdit.
 */
package com.brarenia.fragment;

import android.content.DialogInterface;

class CustomizeFragment$AllergyConfirmClickListener
  implements DialogInterface.OnClickListener
{
  private CustomizeFragment fragment;
  private boolean[] checkedItems;
  private String[] items;

  CustomizeFragment$AllergyConfirmClickListener(CustomizeFragment fragment, boolean[] checkedItems, String[] items)
  {
    this.fragment = fragment;
    this.checkedItems = checkedItems;
    this.items = items;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    String str = "";
    // Checked labels are joined with commas in array order. Checking items 0 and 2 of X,Y,Z gives
    // "X,Z".
    for (int i = 0; i < this.checkedItems.length; i++)
      if (this.checkedItems[i])
        if (str.equals(""))
          str = str + this.items[i];
        else
          str = str + "," + this.items[i];
    // With nothing checked, str stays empty and the field is cleared; the old text is always
    // replaced, never appended to.
    this.fragment.allergyEdit.setText(str);
  }
}
