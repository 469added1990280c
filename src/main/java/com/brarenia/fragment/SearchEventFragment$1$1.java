package com.brarenia.fragment;

import com.brarenia.database.Event;

/**
 * Iterates allEvents directly off the main thread, so adding to that list while this runs can
 * throw ConcurrentModificationException.
 */
class SearchEventFragment$1$1 implements Runnable {
	private final  SearchEventFragment$1 responseHandler;

	SearchEventFragment$1$1(SearchEventFragment$1 responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public void run() {
		for (Event e : this.responseHandler.fragment.allEvents) {
			Event event = (Event) this.responseHandler.fragment.activity.getDbHelper().getEventDao().queryForId(e.nid);
			// Existing rows keep their local myAttend and myPublish, which the parsed response
			// never sets. Unknown ids are inserted.
			if (null != event) {
				e.myAttend = event.myAttend;
				e.myPublish = event.myPublish;
				this.responseHandler.fragment.activity.getDbHelper().getEventDao().update(e);
			} else {
				this.responseHandler.fragment.activity.getDbHelper().getEventDao().create(e);
			}
		}
	}
}
