package com.brarenia.bbs.activity;

import android.view.View;

	/**
	 * Routes taps on the status button to updateStatus, passing the tapped view.
	 */
	final class EventInfoFragment$$ViewInjector$1 implements View.OnClickListener {
	    private EventInfoFragment fragment;

	    EventInfoFragment$$ViewInjector$1(EventInfoFragment fragment) {
	      this.fragment = fragment;
	    }

	    @Override public void onClick(View view) {
	        fragment.updateStatus(view);
	    }
	}
