// Stand-in for ContextualUndoAdapter of the ListViewAnimations library (com.haarman.listviewanimations), written for
// this app's calls: wraps an adapter; a row swiped sideways in the list is replaced by an undo row (a given layout with
// an undo button); the undo button brings the row back, while swiping another row, scrolling the list or leaving it
// deletes the row for good through the DeleteItemCallback.
package com.haarman.listviewanimations.itemmanipulation.contextualundo;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class ContextualUndoAdapter extends BaseAdapter {

	public interface DeleteItemCallback {
		void deleteItem(int position);
	}

	private final BaseAdapter adapter;
	private final int undoLayoutId;
	private final int undoActionId;
	private DeleteItemCallback deleteItemCallback;
	private AbsListView listView;
	/** Item id of the row now shown as an undo row, or -1. */
	private long pendingId = -1;

	public ContextualUndoAdapter(BaseAdapter adapter, int undoLayoutId, int undoActionId) {
		this.adapter = adapter;
		this.undoLayoutId = undoLayoutId;
		this.undoActionId = undoActionId;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	public void setDeleteItemCallback(DeleteItemCallback callback) {
		deleteItemCallback = callback;
	}

	public void setAbsListView(AbsListView listView) {
		this.listView = listView;
		listView.setOnTouchListener(new SwipeListener());
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState != SCROLL_STATE_IDLE) {
					deletePending();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (pendingId != -1 && adapter.getItemId(position) == pendingId) {
			View undoRow = LayoutInflater.from(parent.getContext()).inflate(undoLayoutId, parent, false);
			undoRow.setTag(this);
			View undoButton = undoRow.findViewById(undoActionId);
			if (undoButton != null) {
				undoButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pendingId = -1;
						notifyDataSetChanged();
					}
				});
			}
			return undoRow;
		}
		// an undo row is never handed back to the wrapped adapter for reuse
		if (convertView != null && convertView.getTag() == this) {
			convertView = null;
		}
		View view = adapter.getView(position, convertView, parent);
		view.setTranslationX(0);
		return view;
	}

	/** Deletes the row waiting in its undo state, if any. */
	private void deletePending() {
		if (pendingId == -1) {
			return;
		}
		long id = pendingId;
		pendingId = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItemId(i) == id) {
				if (deleteItemCallback != null) {
					deleteItemCallback.deleteItem(i);
				}
				break;
			}
		}
		notifyDataSetChanged();
	}

	/** Follows a sideways drag of a row; a drag over a third of the list's width swipes it away. */
	private final class SwipeListener implements View.OnTouchListener {
		private final int touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
		private float downX;
		private float downY;
		private View downView;
		private int downPosition = AbsListView.INVALID_POSITION;
		private boolean swiping;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				swiping = false;
				downPosition = listView.pointToPosition((int) downX, (int) downY);
				downView = downPosition == AbsListView.INVALID_POSITION ? null
						: listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
				if (downView != null && downView.getTag() == ContextualUndoAdapter.this) {
					downView = null;
				}
				return false;
			case MotionEvent.ACTION_MOVE:
				if (downView == null) {
					return false;
				}
				float dx = event.getX() - downX;
				if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
					swiping = true;
					listView.requestDisallowInterceptTouchEvent(true);
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					listView.onTouchEvent(cancel);
					cancel.recycle();
				}
				if (swiping) {
					downView.setTranslationX(dx);
					return true;
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!swiping || downView == null) {
					return false;
				}
				swiping = false;
				float moved = event.getX() - downX;
				if (event.getActionMasked() == MotionEvent.ACTION_UP
						&& Math.abs(moved) > listView.getWidth() / 3f
						&& downPosition < adapter.getCount()) {
					long swipedId = adapter.getItemId(downPosition);
					deletePending();
					pendingId = swipedId;
					notifyDataSetChanged();
				} else {
					downView.setTranslationX(0);
				}
				downView = null;
				return true;
			default:
				return false;
			}
		}
	}
}
