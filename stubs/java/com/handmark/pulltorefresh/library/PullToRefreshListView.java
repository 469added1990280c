// Stand-in for PullToRefreshListView of the Android-PullToRefresh library (com.handmark.pulltorefresh), written for
// this app's calls: a ListView under a pull-down header (see PullToRefreshBase); tells a listener when the list's last
// row scrolls into view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private OnLastItemVisibleListener onLastItemVisibleListener;
	/** Row count at which the listener was last told, so one end of the list is told once. */
	private int lastToldCount = -1;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					if (totalItemCount != lastToldCount && onLastItemVisibleListener != null) {
						lastToldCount = totalItemCount;
						onLastItemVisibleListener.onLastItemVisible();
					}
				}
			}
		});
		return listView;
	}

	@Override
	protected boolean isReadyForPull() {
		ListView listView = getView();
		if (listView.getCount() == 0 || listView.getChildCount() == 0) {
			return true;
		}
		View first = listView.getChildAt(0);
		return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
	}

	public final void setAdapter(ListAdapter adapter) {
		lastToldCount = -1;
		getView().setAdapter(adapter);
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		onLastItemVisibleListener = listener;
	}
}
