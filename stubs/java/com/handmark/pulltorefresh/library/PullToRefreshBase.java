// Stand-in for PullToRefreshBase of the Android-PullToRefresh library (com.handmark.pulltorefresh), written for this
// app's calls: a vertical layout holding a header line and a scrollable view; pulling the view down from its top past
// the header's height and letting go calls the refresh listener, until onRefreshComplete() hides the header again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private static final float FRICTION = 2.0f;

	private final TextView header;
	private final T refreshableView;
	private final int touchSlop;
	private final int triggerHeight;
	private OnRefreshListener<T> onRefreshListener;
	private boolean refreshing;
	private boolean pulling;
	private float downY;
	private float downX;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		triggerHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight));
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	/** Makes the view that scrolls under the header; called once from the constructor. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the view shows its first line at the top, so a pull down starts a refresh. */
	protected abstract boolean isReadyForPull();

	protected final T getView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		setHeaderHeight(triggerHeight);
	}

	/** A move down (more than sideways) past the touch slop, with the view at its top, starts a pull. */
	private void checkPullStart(MotionEvent event) {
		float dy = event.getY() - downY;
		if (dy > touchSlop && dy > Math.abs(event.getX() - downX) && isReadyForPull()) {
			pulling = true;
			downY = event.getY();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downX = event.getX();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			checkPullStart(event);
			break;
		default:
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		if (!pulling) {
			// reached when no row took the touch (an empty list): follow it to see whether it pulls down
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				downX = event.getX();
				return isReadyForPull();
			case MotionEvent.ACTION_MOVE:
				checkPullStart(event);
				return true;
			default:
				return false;
			}
		}
		int pulled = (int) Math.max(0, (event.getY() - downY) / FRICTION);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			header.setVisibility(pulled > 0 ? VISIBLE : GONE);
			header.setText(pulled >= triggerHeight ? "松开刷新" : "下拉刷新");
			setHeaderHeight(pulled);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerHeight) {
				refreshing = true;
				header.setText("正在刷新…");
				setHeaderHeight(triggerHeight);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh(this);
				}
			} else {
				onRefreshComplete();
			}
			return true;
		default:
			return true;
		}
	}

	private void setHeaderHeight(int height) {
		LayoutParams params = (LayoutParams) header.getLayoutParams();
		params.height = height;
		header.setLayoutParams(params);
	}
}
