package com.brarenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、上拉加载的ListView. Pulling down at the top past the header's height asks the
 * listener to refresh; pulling up at the end, or tapping the footer, asks it to load more. The
 * header is row 0, so adapter rows start at position 1 in item click callbacks.
 */
public class XListView extends ListView {

	/**
	 * Told when the user asks for a refresh or for the next page. The list keeps showing its
	 * indicator until stopRefresh or stopLoadMore is called.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** A pull is slowed down by this factor, so the header follows the finger at a lag. */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener listener;
	private float lastY = -1;

	private final LinearLayout headerView;
	private final LinearLayout headerContent;
	private final TextView headerHint;
	private final TextView headerTime;
	private final ProgressBar headerProgress;
	private final int headerContentHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;
	private boolean refreshOnStart = false;

	private final LinearLayout footerView;
	private final TextView footerHint;
	private final ProgressBar footerProgress;
	private boolean enablePullLoad = false;
	private boolean pullLoading = false;
	private boolean footerReady = false;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		int padding = dp(10);
		headerContentHeight = dp(60);

		headerView = new LinearLayout(context);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.HORIZONTAL);
		headerContent.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(View.GONE);
		headerContent.addView(headerProgress);
		LinearLayout headerTexts = new LinearLayout(context);
		headerTexts.setOrientation(LinearLayout.VERTICAL);
		headerTexts.setGravity(Gravity.CENTER);
		headerTexts.setPadding(padding, 0, padding, 0);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTexts.addView(headerHint);
		headerTime = new TextView(context);
		headerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		headerTime.setVisibility(View.GONE);
		headerTexts.addView(headerTime);
		headerContent.addView(headerTexts);
		headerView.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerContentHeight));
		headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);

		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(padding, padding, padding, padding);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footerView.addView(footerProgress);
		footerHint = new TextView(context);
		footerHint.setPadding(padding, 0, padding, 0);
		footerHint.setText("查看更多");
		footerView.addView(footerHint);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footerView.setVisibility(View.GONE);
		addFooterView(footerView, null, false);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Off: pulling down at the top does nothing.
	 */
	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	/**
	 * On: the footer is shown and asks for the next page. Off: the footer is hidden.
	 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enable) {
			pullLoading = false;
			footerView.setVisibility(View.GONE);
		} else {
			footerView.setVisibility(View.VISIBLE);
			showFooterIdle();
		}
	}

	/**
	 * Shows the refreshing header. If the list is not on screen yet, the listener's onRefresh runs
	 * when it first comes on screen; on screen and not refreshing already, it runs at once.
	 */
	public void setRefreshOnStart(boolean refreshOnStart) {
		this.refreshOnStart = refreshOnStart;
		if (refreshOnStart) {
			boolean running = pullRefreshing;
			showRefreshing();
			if (!running && listener != null && isAttachedToWindow()) {
				this.refreshOnStart = false;
				listener.onRefresh();
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (refreshOnStart) {
			refreshOnStart = false;
			if (listener != null) {
				listener.onRefresh();
			}
		}
	}

	/**
	 * Hides the refreshing header.
	 */
	public void stopRefresh() {
		refreshOnStart = false;
		pullRefreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	/**
	 * Ends the loading indicator of the footer.
	 */
	public void stopLoadMore() {
		pullLoading = false;
		showFooterIdle();
	}

	/**
	 * Shows the time of the last refresh under the header text.
	 */
	public void setRefreshTime(long time) {
		headerTime.setText("最近更新：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time)));
		headerTime.setVisibility(View.VISIBLE);
	}

	private void showRefreshing() {
		pullRefreshing = true;
		headerProgress.setVisibility(View.VISIBLE);
		headerHint.setText("正在加载...");
		setHeaderHeight(headerContentHeight);
	}

	private void showFooterIdle() {
		footerProgress.setVisibility(View.GONE);
		footerHint.setText("查看更多");
		footerReady = false;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		if (height < 0) {
			height = 0;
		}
		if (params.height != height) {
			params.height = height;
			headerView.setLayoutParams(params);
		}
	}

	private void startRefresh() {
		showRefreshing();
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!enablePullLoad || pullLoading) {
			return;
		}
		pullLoading = true;
		footerReady = false;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int headerHeight = headerView.getLayoutParams().height;
			if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
					&& (headerHeight > 0 || deltaY > 0)) {
				setHeaderHeight(headerHeight + (int) (deltaY / OFFSET_RADIO));
				headerHint.setText(headerView.getLayoutParams().height > headerContentHeight ? "松开刷新数据" : "下拉刷新");
				setSelection(0);
				return true;
			}
			if (enablePullLoad && !pullLoading && deltaY < 0 && getLastVisiblePosition() == getCount() - 1) {
				footerReady = true;
				footerHint.setText("松开载入更多");
			}
			break;
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && !pullRefreshing) {
				if (enablePullRefresh && headerView.getLayoutParams().height > headerContentHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
					headerHint.setText("下拉刷新");
				}
			}
			if (footerReady) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
