package com.brarenia.yearweek;

import com.brarenia.view.WheelPwdView;

/**
 * Told when the user starts and stops turning a wheel. A WheelPwdView reports through the
 * WheelPwdView methods, every other wheel through the WheelView methods.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);

	void onScrollingStarted(WheelPwdView wheel);

	void onScrollingFinished(WheelPwdView wheel);
}
