package com.brarenia.adapter;

import android.widget.CompoundButton;

import java.util.HashMap;

/**
 * Writes the checkbox state into the row's map under "check", so it survives view reuse.
 */
class PinnedAdapter$1
  implements CompoundButton.OnCheckedChangeListener
{
  private PinnedAdapter adapter;
  private int position;

  PinnedAdapter$1(PinnedAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position=position;

  }

  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    ((HashMap)this.adapter.data.get(this.position)).put("check", Boolean.valueOf(isChecked));

  }
}
