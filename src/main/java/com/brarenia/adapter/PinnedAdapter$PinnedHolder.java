package com.brarenia.adapter;

import android.widget.TextView;

/**
 * Caches a header row's TextView in the view tag.
 */
class PinnedAdapter$PinnedHolder
{
  TextView text;
}
