/*
 * A drag-to-unlock control: a touch that lands on the first child starts a drag, each move stores
 * the finger's x as the slider's center and re-runs layout to place it there, and on release the
 * control either unlocks (hides itself and tells the listener) or animates the slider back. The
 * slide-back loop alternates between SlidingBackRunner, which moves locationX 50 px left, and
 * LockerHandler, which re-lays out and reposts the runner every 10 ms until the slider nears the
 * left edge. The state field gates this: only non-static states let onLayout override the slider's
 * position.
 */
package com.brarenia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

/**
 * 滑动开关
 * 
 * 
 */
public class SliderLocker extends RelativeLayout {

	/**
	 * Pixels locationX moves left on each slide-back step.
	 */
	private static final float VE_HORIZONTAL = 50;

	/**
	 * Delay in milliseconds between slide-back steps.
	 */
	private static final int BACK_DURATION = 10;

	private static final int STATE_STATIC = 1;

	/**
	 * 手动滑动
	 */
	private static final int STATE_SLIDING_MANUAL = 2;
	/** 松手后回滑效果 */
	private static final int STATE_SLIDING_BACK = 3;

	private OnLockStateChangedListener mOnLockStateChangedListener;

	/**
	 * X of the slider's center in this view's coordinates, taken straight from touch events and
	 * clamped only when applied in onLayout.
	 */
	int locationX = 1;
	View slider = null;
	int state = STATE_STATIC;
	Handler handler = null;
	Runnable slidingBackRunner = new SlidingBackRunner(this);

	public SliderLocker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new LockerHandler(this);
	}

	public SliderLocker(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		handler = new LockerHandler(this);
	}

	public SliderLocker(Context context) {
		super(context);
		handler = new LockerHandler(this);
	}

	/**
	 * Hit-tests the down event against the slider's current bounds; only a hit starts manual
	 * sliding, and returning false makes the view refuse the gesture, so no further moves arrive.
	 */
	private boolean isActionDown(MotionEvent event) {
		Rect hitRect = new Rect();
		slider.getHitRect(hitRect);
		boolean in = hitRect.contains((int) event.getX(), (int) event.getY());
		if (in)
			state = STATE_SLIDING_MANUAL;
		return in;

	}

	private void onActionUp() {
		if (state == STATE_SLIDING_MANUAL) {
			// With a 600 px wide locker and a 100 px slider, release must be past x = 550 to
			// unlock; anything else starts the slide-back loop.
			if (locationX > getWidth() - slider.getWidth() / 2) {
				unlock();
			} else {
				state = STATE_SLIDING_BACK;
				handler.post(slidingBackRunner);
			}
		}
	}

	@SuppressLint("WrongCall")
	final void rePutSlider() {
		// Calls onLayout directly with the current bounds so the slider moves without a full
		// layout request; the lint check for that call is suppressed.
		onLayout(true, getLeft(), getTop(), getRight(), getBottom());
	}

	public void lock() {
		setVisibility(View.VISIBLE);
		// Resetting to static before relayout lets super.onLayout return the slider to its
		// RelativeLayout position.
		state = STATE_STATIC;
		locationX = 0;
		rePutSlider();
		if (mOnLockStateChangedListener != null) {
			mOnLockStateChangedListener.onLockedStateChanged(true);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The slider must be the first child of the inflated layout; touch and layout code use it
		// unconditionally.
		slider = this.getChildAt(0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (state != STATE_STATIC) {
			int width = slider.getWidth();
			int location = locationX;
			LayoutParams sliderLP = (LayoutParams) slider.getLayoutParams();
			// Example: with 10 px left padding, no margin and a 100 px slider, any locationX below
			// 60 becomes 60, so the left edge stops at the padding; the right end is clamped the
			// same way.
			if (location < width / 2 + this.getPaddingLeft() + sliderLP.leftMargin) {
				location = width / 2 + this.getPaddingLeft() + sliderLP.leftMargin;
			} else if (location > getWidth() - width / 2 - this.getPaddingRight() - sliderLP.rightMargin) {
				location = getWidth() - width / 2 - this.getPaddingRight() - sliderLP.rightMargin;
			}
			// Only the horizontal position is overridden; top and bottom stay as super.onLayout
			// set them.
			slider.layout(location - width / 2, slider.getTop(), location + width / 2, slider.getBottom());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		boolean consumed = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			locationX = x;
			consumed = isActionDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			locationX = x;
			rePutSlider();
			break;
		case MotionEvent.ACTION_UP:
			locationX = x;
			onActionUp();
			break;
		case MotionEvent.ACTION_CANCEL:
			// Cancel keeps the last locationX and always slides back, never unlocks.
			if (state == STATE_SLIDING_MANUAL) {
				state = STATE_SLIDING_BACK;
				handler.post(slidingBackRunner);
			}
			break;
		default:
			consumed = super.onTouchEvent(event);
		}
		return consumed;
	}

	public void setOnLockStateChangedListener(OnLockStateChangedListener l) {
		this.mOnLockStateChangedListener = l;
	}

	public void unlock() {
		setVisibility(View.GONE);
		if (mOnLockStateChangedListener != null) {
			mOnLockStateChangedListener.onLockedStateChanged(false);
		}
	}

	public interface OnLockStateChangedListener {
		void onLockedStateChanged(boolean locked);
	}

	/** 每次回滑一步,再交给handler重新摆放滑块 */
	static class SlidingBackRunner implements Runnable {

		SliderLocker locker = null;

		SlidingBackRunner(SliderLocker locker) {
			this.locker = locker;
		}

		@Override
		public void run() {
			// A new touch switches the state to manual sliding, which ends the loop at the next
			// step.
			if (locker.state == STATE_SLIDING_BACK) {
				locker.locationX = locker.locationX - (int) VE_HORIZONTAL;
				locker.handler.sendEmptyMessage(1);
			}
		}
	}

	static class LockerHandler extends Handler {
		/**
		 * Held weakly so queued messages don't keep the view alive.
		 */
		WeakReference<SliderLocker> mActivity = null;

		LockerHandler(SliderLocker locker) {
			mActivity = new WeakReference<SliderLocker>(locker);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SliderLocker locker = mActivity.get();
			locker.rePutSlider();
			// The message's content is ignored; the loop stops once the center drops below the
			// left edge plus half the slider width.
			if (locker.locationX < locker.getLeft() + locker.slider.getWidth() / 2) {
				locker.state = STATE_STATIC;
			} else {
				this.postDelayed(locker.slidingBackRunner, BACK_DURATION);
			}
		}
	}

}
