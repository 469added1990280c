package com.brarenia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a spinner row's label and check image.
 */
public class SpinnerAdapter$ViewHolder
{
  public TextView text;
  ImageView image;
}
