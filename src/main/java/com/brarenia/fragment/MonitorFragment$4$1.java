package com.brarenia.fragment;

import com.brarenia.database.JSONData;

/**
 * Writes the indicators row off the main thread. createOrUpdate updates an existing row with the
 * same id rather than inserting another. It reads mainActivity when it runs.
 */
class MonitorFragment$4$1 implements Runnable {
	private MonitorFragment$4 outer;
	private JSONData data;

	MonitorFragment$4$1(MonitorFragment$4 outer, JSONData data) {
		this.outer = outer;
		this.data = data;
	}

	@Override
	public void run() {
		if (outer.fragment.mainActivity == null) {
			return;
		}
		outer.fragment.mainActivity.getDbHelper()
				.getRuntimeExceptionDao(JSONData.class)
				.createOrUpdate(data);
	}
}
