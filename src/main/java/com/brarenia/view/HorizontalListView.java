/*
 * Keeps a horizontal scroll offset, offsetX, and on each layout places the rows that fall inside
 * the view, detaching the rest into a pool reused as the adapter's convertView. Every touch goes
 * through the GestureDetector: drags move offsetX directly, flings run a Scroller stepped by
 * animationStep, and once movement stops snapToMiddle animates to the centred row and reports it.
 * setMidSelection jumps straight to a row, or stores it in pendingMidSelection until a layout
 * knows the widths. Adapter changes throw away the bound views and the row width so both are
 * rebuilt at the next layout.
 */
package com.brarenia.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向列表: shows the adapter's rows side by side (all as wide as the first one) and scrolls
 * sideways. When a drag or fling ends, the row nearest the middle is moved to the middle and the
 * onHorizalScroll listener is told its position. A tap on a row goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	/**
	 * Told which row has come to rest in the middle.
	 */
	public interface onHorizalScroll {
		/**
		 * Only called with a position from 0 to the adapter count minus one.
		 */
		void scrolledTo(int position);
	}

	/** Delay in ms between animation steps. */
	private static final int FRAME_DELAY = 16;
	/**
	 * Length in ms of the animation that moves a row to the middle.
	 */
	private static final int SNAP_DURATION = 300;

	private ListAdapter adapter;
	private onHorizalScroll scrollListener;
	/** Content x shown at the left edge. */
	private int offsetX = 0;
	/**
	 * 0 until the next layout measures row 0; at least 1 after that.
	 */
	private int itemWidth = 0;
	/** Row to bring to the middle at the next layout, or -1. */
	private int pendingMidSelection = -1;
	/**
	 * Set by a drag or fling and cleared when a snap ends, so a plain tap does not start a snap.
	 */
	private boolean scrolling = false;
	/**
	 * Maps each adapter position to the row view now attached for it.
	 */
	private final SparseArray<View> activeViews = new SparseArray<View>();
	/**
	 * Detached row views, handed back to the adapter as convertView.
	 */
	private final LinkedList<View> recycledViews = new LinkedList<View>();
	private final Scroller scroller;
	private final GestureDetector gestureDetector;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Drops the bound views and itemWidth so the next layout rebuilds them; offsetX is
			// kept.
			resetViews();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			resetViews();
			requestLayout();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// Stops any fling or snap animation, shows the new rows from the left, and drops pooled
		// views made by the old adapter.
		scroller.forceFinished(true);
		removeCallbacks(animationStep);
		resetViews();
		recycledViews.clear();
		offsetX = 0;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		setMidSelection(position);
	}

	public void setOnScrollLisnner(onHorizalScroll listener) {
		scrollListener = listener;
	}

	/**
	 * Puts the row at position in the middle and tells the onHorizalScroll listener.
	 */
	public void setMidSelection(int position) {
		scroller.forceFinished(true);
		removeCallbacks(animationStep);
		// Before the first layout the widths are unknown, so the row is kept and applied by
		// onLayout.
		if (getWidth() == 0 || itemWidth == 0) {
			pendingMidSelection = position;
			requestLayout();
			return;
		}
		// Example: itemWidth 100, width 300, position 4 gives offset 300, so the row spans
		// 100..200 on screen, the middle third.
		offsetX = clamp(midOffset(position));
		requestLayout();
		invalidate();
		notifyScrolledTo(position);
	}

	private void resetViews() {
		for (int i = 0; i < activeViews.size(); i++) {
			recycledViews.add(activeViews.valueAt(i));
		}
		activeViews.clear();
		removeAllViewsInLayout();
		itemWidth = 0;
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	private int midOffset(int position) {
		return position * itemWidth + itemWidth / 2 - getWidth() / 2;
	}

	/**
	 * Keeps the first and the last row able to reach the middle, no further.
	 */
	private int clamp(int x) {
		int count = getItemsCount();
		if (count == 0 || itemWidth == 0) {
			return 0;
		}
		// With 10 rows of 100 in a 300 wide view the range is -100..800; a negative offset leaves
		// blank space left of row 0.
		return Math.max(midOffset(0), Math.min(midOffset(count - 1), x));
	}

	private void notifyScrolledTo(int position) {
		if (scrollListener != null && position >= 0 && position < getItemsCount()) {
			scrollListener.scrolledTo(position);
		}
	}

	private View obtainView(int position) {
		// poll gives null when the pool is empty, so the adapter makes a new view.
		View view = adapter.getView(position, recycledViews.poll(), this);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// Added without requesting layout, as this runs during measure or layout.
		addViewInLayout(view, -1, params, true);
		return view;
	}

	private void measureItem(View view, int height) {
		// A height of 0 leaves the row free to choose its height, as onMeasure needs for wrap
		// content.
		int heightSpec = height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int widthSpec = itemWidth > 0 ? MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getItemsCount() > 0) {
			// The row measured here stays attached so onLayout can reuse it.
			View first = activeViews.size() > 0 ? activeViews.valueAt(0) : obtainView(0);
			if (activeViews.size() == 0) {
				activeViews.put(0, first);
			}
			measureItem(first, 0);
			int wanted = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			// AT_MOST caps the row height by the space offered; UNSPECIFIED takes it as is.
			height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int height = bottom - top - getPaddingTop() - getPaddingBottom();
		if (itemWidth == 0) {
			View first = activeViews.get(0);
			if (first == null) {
				first = obtainView(0);
				activeViews.put(0, first);
			}
			measureItem(first, height);
			// At least 1, so the divisions by itemWidth below never divide by zero.
			itemWidth = Math.max(1, first.getMeasuredWidth());
		}
		int width = right - left;
		// a selection waits for a layout that has room to show it
		int selected = width > 0 ? pendingMidSelection : -1;
		if (selected >= 0) {
			pendingMidSelection = -1;
			offsetX = clamp(midOffset(selected));
		}
		// Example: offsetX 250, itemWidth 100, width 300 gives rows 2 to 5; offsetX -100 gives
		// rows 0 to 1.
		int firstPosition = Math.max(0, (int) Math.floor(offsetX / (double) itemWidth));
		int lastPosition = Math.min(count - 1, (int) Math.floor((offsetX + width - 1) / (double) itemWidth));
		// Walks backwards because removeAt shifts the later indices down.
		for (int i = activeViews.size() - 1; i >= 0; i--) {
			int position = activeViews.keyAt(i);
			if (position < firstPosition || position > lastPosition) {
				View view = activeViews.valueAt(i);
				removeViewInLayout(view);
				recycledViews.add(view);
				activeViews.removeAt(i);
			}
		}
		for (int position = firstPosition; position <= lastPosition; position++) {
			View view = activeViews.get(position);
			if (view == null) {
				view = obtainView(position);
				activeViews.put(position, view);
			}
			measureItem(view, height);
			int childLeft = position * itemWidth - offsetX;
			view.layout(childLeft, getPaddingTop(), childLeft + itemWidth, getPaddingTop() + height);
		}
		// told once the rows are bound, so that the listener reads what the adapter loaded for them
		if (selected >= 0) {
			notifyScrolledTo(selected);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event goes to the detector and is consumed here, so rows get no touches
		// themselves; a tap reaches the item listener through onSingleTapUp.
		boolean handled = gestureDetector.onTouchEvent(ev);
		int action = ev.getAction();
		// If a fling is still running, its animation ends in snapToMiddle instead.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling
				&& scroller.isFinished()) {
			snapToMiddle();
		}
		return true;
	}

	private void scrollTo(int x) {
		offsetX = clamp(x);
		requestLayout();
		invalidate();
	}

	/**
	 * Moves the row nearest the middle to the middle, then tells the listener.
	 */
	private void snapToMiddle() {
		if (itemWidth == 0 || getItemsCount() == 0) {
			scrolling = false;
			return;
		}
		// Example: offsetX 260, width 300, itemWidth 100 gives (260+150-50)/100 = 3.6, so row 4
		// and target offset 300.
		int position = Math.round((offsetX + getWidth() / 2f - itemWidth / 2f) / itemWidth);
		position = Math.max(0, Math.min(getItemsCount() - 1, position));
		int target = clamp(midOffset(position));
		if (target != offsetX) {
			scroller.startScroll(offsetX, 0, target - offsetX, 0, SNAP_DURATION);
			removeCallbacks(animationStep);
			postDelayed(animationStep, FRAME_DELAY);
		} else {
			// Already centred, so the snap ends here and the listener is told.
			scrolling = false;
			notifyScrolledTo(position);
		}
	}

	private final Runnable animationStep = new Runnable() {
		@Override
		public void run() {
			// computeScrollOffset is false once the scroll has ended.
			boolean running = scroller.computeScrollOffset();
			scrollTo(scroller.getCurrX());
			if (running && !scroller.isFinished()) {
				postDelayed(this, FRAME_DELAY);
			} else {
				// After a fling this snaps to a row; after a snap offsetX equals the target, so
				// snapToMiddle just ends and notifies.
				snapToMiddle();
			}
		}
	};

	private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// A touch stops any running animation; if the finger lifts without moving while
			// scrolling is set, dispatchTouchEvent snaps again.
			scroller.forceFinished(true);
			removeCallbacks(animationStep);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (getParent() != null) {
				// Keeps a parent such as a pager from taking over the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			scrolling = true;
			// distanceX is positive when the finger moves left, which shows rows further right.
			scrollTo(offsetX + (int) distanceX);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			scrolling = true;
			// Velocity is negated because content moves against the finger; the limits are the
			// clamp range.
			scroller.fling(offsetX, 0, (int) -velocityX, 0, clamp(Integer.MIN_VALUE), clamp(Integer.MAX_VALUE), 0, 0);
			removeCallbacks(animationStep);
			postDelayed(animationStep, FRAME_DELAY);
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			for (int i = 0; i < activeViews.size(); i++) {
				View child = activeViews.valueAt(i);
				// Only x is tested against each attached row.
				if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
					int position = activeViews.keyAt(i);
					performItemClick(child, position, adapter.getItemId(position));
					return true;
				}
			}
			return false;
		}
	};
}
