package com.brarenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose section headers stay pinned: the header of the section at the top is drawn over
 * the top of the list, and the next header pushes it up as it arrives. The adapter tells which
 * view types are headers through PinnedSectionListAdapter.
 */
public class PinnedSectionListView extends ListView {
	/** The header view drawn at the top, its adapter position, and how far it is pushed up. */
	private View pinnedView;
	private int pinnedPosition = -1;
	private int pinnedOffset;

	public PinnedSectionListView(Context context) {
		super(context);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		pinnedView = null;
		pinnedPosition = -1;
		super.setAdapter(adapter);
	}

	private boolean isPinned(ListAdapter adapter, int position) {
		return ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
	}

	/**
	 * Finds the header of the section that holds the first visible row and lays out its view.
	 */
	private void updatePinnedView() {
		ListAdapter adapter = getAdapter();
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		if (!(adapter instanceof PinnedSectionListAdapter) || getChildCount() == 0 || first < 0
				|| first >= adapter.getCount()) {
			pinnedView = null;
			pinnedPosition = -1;
			return;
		}
		int section = first;
		while (section >= 0 && !isPinned(adapter, section)) {
			section--;
		}
		if (section < 0) {
			pinnedView = null;
			pinnedPosition = -1;
			return;
		}
		if (section != pinnedPosition || pinnedView == null) {
			View view = adapter.getView(section, null, this);
			int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
			int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			view.measure(widthSpec, heightSpec);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			pinnedView = view;
			pinnedPosition = section;
		}
		// A header right below pushes the pinned one up.
		pinnedOffset = 0;
		int pinnedHeight = pinnedView.getHeight();
		for (int i = 1; i < getChildCount(); i++) {
			int position = first + i;
			if (position >= adapter.getCount()) {
				break;
			}
			View child = getChildAt(i);
			if (child.getTop() >= pinnedHeight) {
				break;
			}
			if (isPinned(adapter, position)) {
				pinnedOffset = child.getTop() - pinnedHeight;
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		updatePinnedView();
		if (pinnedView != null) {
			int saveCount = canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			pinnedView.draw(canvas);
			canvas.restoreToCount(saveCount);
		}
	}

	/**
	 * Adapter of a PinnedSectionListView: rows of a pinned view type are section headers, and the
	 * header of the section at the top stays pinned there.
	 */
	public interface PinnedSectionListAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}
}
