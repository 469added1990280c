/*
 * Turns exactly like WheelView, but its two scroll notifications pass this object typed as
 * WheelPwdView. That type picks the WheelPwdView overloads of OnWheelScrollListener at compile
 * time. Each loop runs over a copy of the shared scrollingListeners list, so a listener may add
 * listeners while being told.
 */
package com.brarenia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brarenia.yearweek.OnWheelScrollListener;
import com.brarenia.yearweek.WheelView;

import java.util.ArrayList;

/**
 * The wheel of the password screens. It turns like a WheelView and tells its listeners through
 * their WheelPwdView methods.
 */
public class WheelPwdView extends WheelView {

	public WheelPwdView(Context context) {
		super(context);
	}

	public WheelPwdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelPwdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void notifyScrollingListenersAboutStart() {
		// With this typed as WheelPwdView, the call resolves to onScrollingStarted(WheelPwdView),
		// not the WheelView overload the base class calls.
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			listener.onScrollingStarted(this);
		}
	}

	@Override
	protected void notifyScrollingListenersAboutEnd() {
		// The same overload choice applies to the finish call.
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			listener.onScrollingFinished(this);
		}
	}
}
