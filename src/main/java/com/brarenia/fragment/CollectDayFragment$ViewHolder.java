/*
 * Holds the four views of one nested track row, so recycled rows skip findViewById.
 */
package com.brarenia.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public class CollectDayFragment$ViewHolder {
  public TextView foodNameView;
  public TextView foodAmountView;
  public TextView canbieView;
  public ImageView imageView;

  public CollectDayFragment$ViewHolder(CollectDayFragment fragment) {
  }
}
