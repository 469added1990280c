/*
 * Receives scroll start and finish events from both wheel types; every callback body is empty, so
 * moving a password wheel triggers nothing here.
 */
package com.brarenia.activity;

import com.brarenia.view.WheelPwdView;
import com.brarenia.yearweek.OnWheelScrollListener;
import com.brarenia.yearweek.WheelView;

class PwdScrollListener implements OnWheelScrollListener{

	/**
	 * The activity argument is not kept.
	 */
	PwdScrollListener(SetPasswordActivity setPasswordActivity) {
		
	}

	@Override
	public void onScrollingStarted(WheelPwdView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelPwdView wheel) {
		
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		
	}


}
