package com.brarenia.bbs.activity;

import android.view.View;

	/**
	 * Routes taps on the attendee tab button to showUsers.
	 */
	final class EventInfoFragment$$ViewInjector$3 implements View.OnClickListener {
	    private EventInfoFragment fragment;

	    EventInfoFragment$$ViewInjector$3(EventInfoFragment fragment) {
	      this.fragment = fragment;
	    }

	    @Override public void onClick(View view) {
	        fragment.showUsers();
	    }
	}
