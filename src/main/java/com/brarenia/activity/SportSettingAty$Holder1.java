package com.brarenia.activity;

import android.widget.TextView;

/**
 * Cached row views for SensorAdapter, kept as the row's tag.
 */
class Holder1 {
	TextView nameView, stateView;
}
