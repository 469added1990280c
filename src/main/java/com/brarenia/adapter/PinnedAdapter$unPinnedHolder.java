package com.brarenia.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches a normal row's label and checkbox in the view tag.
 */
class PinnedAdapter$unPinnedHolder
{
  TextView text;
  CheckBox checkBox;
}
