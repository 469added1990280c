package com.brarenia.fragment;

import com.brarenia.database.Event;
import java.util.ArrayList;
import java.util.List;

/**
 * Iterates a copy of allEvents taken when this is constructed, so adding to that list while
 * this runs does not disturb the iteration.
 */
class SearchEventFragment$1$1 implements Runnable {
	private final  SearchEventFragment$1 responseHandler;
	private final List<Event> events;

	SearchEventFragment$1$1(SearchEventFragment$1 responseHandler) {
		this.responseHandler = responseHandler;
		this.events = new ArrayList<Event>(responseHandler.fragment.allEvents);
	}

	@Override
	public void run() {
		for (Event e : this.events) {
			Event event = this.responseHandler.fragment.activity.getDbHelper().getEventDao().queryForId(e.nid);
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
