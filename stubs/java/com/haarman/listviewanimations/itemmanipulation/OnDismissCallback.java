// Stand-in for OnDismissCallback of the ListViewAnimations library (com.haarman.listviewanimations), written for this
// app's calls: told which rows of a list were swiped away, highest position first.
package com.haarman.listviewanimations.itemmanipulation;

import android.widget.AbsListView;

public interface OnDismissCallback {
	void onDismiss(AbsListView listView, int[] reverseSortedPositions);
}
