package com.brarenia.view;

import android.widget.ListAdapter;

/**
 * Adapter of a PinnedSectionListView: rows of a pinned view type are section headers, and the
 * header of the section at the top stays pinned there.
 */
public interface PinnedSectionListView$PinnedSectionListAdapter extends ListAdapter {
	boolean isItemViewTypePinned(int viewType);
}
