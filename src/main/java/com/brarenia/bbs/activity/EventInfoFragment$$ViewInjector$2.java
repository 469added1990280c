package com.brarenia.bbs.activity;

import android.view.View;

	/**
	 * Routes taps on the description tab button to showIntro.
	 */
	final class EventInfoFragment$$ViewInjector$2 implements View.OnClickListener {
	    private EventInfoFragment fragment;

	    EventInfoFragment$$ViewInjector$2(EventInfoFragment fragment) {
	      this.fragment = fragment;
	    }

	    @Override public void onClick(View view) {
	        fragment.showIntro();
	    }
	}
