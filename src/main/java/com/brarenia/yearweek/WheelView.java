package com.brarenia.yearweek;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器. Shows the adapter's items in a column with the current item in the middle, between
 * two lines. Dragging or flinging turns the wheel, which then settles on the item nearest the
 * middle; a tap above or below the middle turns it to the tapped item. Listeners hear when a turn
 * starts and when it has settled.
 */
public class WheelView extends View {
	/** Duration in ms of the settle and tap animations. */
	private static final int SCROLL_DURATION = 400;
	/** Delay in ms between animation steps. */
	private static final int FRAME_DELAY = 16;
	private static final int LINE_COLOR = 0xff00c0be;
	private static final int CURRENT_TEXT_COLOR = 0xff333333;
	private static final int OTHER_TEXT_COLOR = 0xff999999;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean cyclic = false;
	protected final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final Paint itemPaint;
	private final Paint linePaint;
	private final int itemHeight;

	private Scroller scroller;
	private final GestureDetector gestureDetector;
	/** Pixels the items are moved down from their rest place, less than one item apart from the ends. */
	private int scrollingOffset = 0;
	private boolean isScrollingPerformed = false;
	private int lastScrollY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(textSize);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		linePaint = new Paint();
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(Math.max(1, textSize / 12));
		itemHeight = (int) (textSize * 2);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
	}

	/**
	 * The current index is kept; if the new adapter has fewer items it moves to the last one.
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	/**
	 * A cyclic wheel goes on from the last item to the first and back.
	 */
	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		invalidate();
	}

	/**
	 * Shapes the settle and tap animations.
	 */
	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);
		scroller = new Scroller(getContext(), interpolator);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Shows the item at index in the middle at once. An index out of range wraps round on a cyclic
	 * wheel and is ignored on another.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			currentItem = index;
			scrollingOffset = 0;
			invalidate();
		}
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	protected void notifyScrollingListenersAboutStart() {
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			listener.onScrollingStarted(this);
		}
	}

	protected void notifyScrollingListenersAboutEnd() {
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			listener.onScrollingFinished(this);
		}
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textWidth = 0;
		int count = getItemsCount();
		for (int i = 0; i < count; i++) {
			String text = adapter.getItem(i);
			if (text != null) {
				textWidth = Math.max(textWidth, itemPaint.measureText(text));
			}
		}
		int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	private int getCenterY() {
		return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getCenterY();
		float left = getPaddingLeft();
		float right = getWidth() - getPaddingRight();
		canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, linePaint);
		canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, linePaint);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		float centerX = (left + right) / 2;
		Paint.FontMetrics metrics = itemPaint.getFontMetrics();
		float baseline = -(metrics.ascent + metrics.descent) / 2;
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			itemPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? CURRENT_TEXT_COLOR : OTHER_TEXT_COLOR);
			canvas.drawText(text, centerX, y + baseline, itemPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		boolean handled = gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isScrollingPerformed) {
			justify();
		}
		return true;
	}

	private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			if (!scroller.isFinished()) {
				scroller.forceFinished(true);
				removeCallbacks(animationStep);
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			startScrolling();
			// Runs on for about a fifth of a second's worth of the fling speed, ending on an item.
			int items = Math.round((scrollingOffset + velocityY / 5) / itemHeight);
			animateScroll(items * itemHeight - scrollingOffset, SCROLL_DURATION * 2);
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			int items = Math.round((e.getY() - getCenterY()) / itemHeight);
			if (items == 0) {
				return false;
			}
			startScrolling();
			animateScroll(-items * itemHeight - scrollingOffset, SCROLL_DURATION);
			return true;
		}
	};

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			notifyScrollingListenersAboutStart();
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			notifyScrollingListenersAboutEnd();
		}
		invalidate();
	}

	/**
	 * Moves the items by delta pixels, making the item that passes the middle the current one. A
	 * wheel that is not cyclic stops half an item past its ends.
	 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		scrollingOffset += delta;
		int items = scrollingOffset / itemHeight;
		int pos = currentItem - items;
		if (cyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			items = currentItem;
			pos = 0;
		} else if (pos >= count) {
			items = currentItem - count + 1;
			pos = count - 1;
		}
		currentItem = pos;
		scrollingOffset -= items * itemHeight;
		if (!cyclic) {
			if (currentItem == 0 && scrollingOffset > itemHeight / 2) {
				scrollingOffset = itemHeight / 2;
			}
			if (currentItem == count - 1 && scrollingOffset < -itemHeight / 2) {
				scrollingOffset = -itemHeight / 2;
			}
		}
		invalidate();
	}

	/**
	 * Settles on the item nearest the middle.
	 */
	private void justify() {
		int distance = -scrollingOffset;
		if (scrollingOffset > itemHeight / 2 && (cyclic || currentItem > 0)) {
			distance = itemHeight - scrollingOffset;
		} else if (scrollingOffset < -itemHeight / 2 && (cyclic || currentItem < getItemsCount() - 1)) {
			distance = -itemHeight - scrollingOffset;
		}
		if (distance != 0) {
			animateScroll(distance, SCROLL_DURATION);
		} else {
			finishScrolling();
		}
	}

	private void animateScroll(int distance, int duration) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, duration);
		removeCallbacks(animationStep);
		postDelayed(animationStep, FRAME_DELAY);
	}

	private final Runnable animationStep = new Runnable() {
		@Override
		public void run() {
			boolean running = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			if (running && !scroller.isFinished()) {
				postDelayed(this, FRAME_DELAY);
			} else {
				justify();
			}
		}
	};
}
