package com.brarenia.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.Event;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
import com.brarenia.App;
import com.brarenia.AppConfig;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新活动
 */
@FLayout(layout = R.layout.newpublishevent)
public class EventListLatestFragment extends FakeActionBarFragment {
	AppConfig serverConfig = App.getAppConfig();

	public PullToRefreshListView mPullRefreshListView;

	ImageView iv_Loading;

	TextView tv_Loading;

	AnimationDrawable loadingAnimation;
	public MainActivity1 activity;

	/**
	 * Handles the first-page request; its success path saves events on a worker thread and then
	 * replaces the whole list.
	 */
	private JsonHttpResponseHandler firstLoadHandler = new EventListLatestFragment$FirstPageHandler(this);

	/**
	 * Turns each array element into an Event. An element with a missing or mistyped field is
	 * logged and skipped, so the result can be shorter than the response. created arrives in
	 * seconds and becomes milliseconds, e.g. 1500000000 → 1500000000000.
	 */
	private static List<Event> parseEvents(JSONArray response) {
		List<Event> list = new ArrayList<Event>();
		for (int i = 0; i < response.length(); i++) {
			try {
				JSONObject json = response.getJSONObject(i);
				int nid = json.getInt("nid");
				String title = json.getString("title");
				Date created = new Date(json.getLong("created") * 1000L);
				String start_riqi = json.getString("start_riqi");
				String start_shijian = json.getString("start_shijian");
				String end_riqi = json.getString("end_riqi");
				String end_shijian = json.getString("end_shijian");
				String location = json.getString("location");
				String img_url = json.getString("img_url");
				int flag_status = json.getInt("flag_status");

				Event e = new Event(nid, title, created, start_riqi, start_shijian, end_riqi, end_shijian,
						location, img_url, flag_status);
				list.add(e);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	// Stores the events, keeping the local attend/publish flags of already stored ones
	static void saveEvents(EventListLatestFragment fragment, List<Event> list) {
		for (Event e : list) {
			// Lookup is by nid, so a repeated nid within one page updates the row created earlier
			// in the same loop.
			Event old = fragment.activity.getDbHelper().getEventDao().queryForId(e.nid);
			if (old == null) {
				fragment.activity.getDbHelper().getEventDao().create(e);
				continue;
			}
			// parseEvents never fills myAttend or myPublish, so the stored copy's values are
			// carried over before the update.
			e.myAttend = old.myAttend;
			e.myPublish = old.myPublish;
			fragment.activity.getDbHelper().getEventDao().update(e);
		}
	}

	static void onFirstPageLoaded(EventListLatestFragment fragment, JSONArray response) {
		List<Event> list = parseEvents(response);
		// The page size of 20 is checked against parsed events, not raw elements; a shorter page
		// stops loadMore from asking again, a full one lets it ask again.
		fragment.hasMore = list.size() >= 20;
		// Saving touches the database, so it runs on a new thread; the task swaps in the list and
		// redraws afterwards.
		new Thread(new EventListLatestFragment$SaveFirstPageTask(fragment, list)).start();
	}

	/**
	 * Always clears the flag and returns false; the argument is not read.
	 */
	static boolean resetLoadingMore(EventListLatestFragment fragment, boolean loadingMore) {
		fragment.isLoadingMore = false;
		return false;
	}

	static void onNextPageLoaded(EventListLatestFragment fragment, JSONArray response) {
		List<Event> list = parseEvents(response);
		if (list.size() < 20) {
			fragment.hasMore = false;
		}
		new Thread(new EventListLatestFragment$SaveNextPageTask(fragment, list)).start();
	}

	static void loadMore(EventListLatestFragment fragment) {
		// Prevents overlapping requests and stops asking once a short page was seen.
		if (!fragment.isLoadingMore && fragment.hasMore) {
			fragment.isLoadingMore = true;
			// Reads the last listed event's nid, so events must not be empty when this runs.
			NetEngine.getNewPublishEvent(fragment.serverConfig.getUid(), fragment.events.get(fragment.events.size() - 1).nid, 20, 1,
					fragment.nextPageHandler);
			MyToast.toast(fragment.activity, "正在获取更多", Toast.LENGTH_SHORT);
		}
	}

	final void loadEvents() {
		if (events.isEmpty()) {
			loadingAnimation.start();// 类似播放动画的感觉
		}
		// Always requests the first page of 20; its result replaces events rather than appending.
		NetEngine.getNewPublishEvent(serverConfig.getUid(), 1, 20, 0, firstLoadHandler);
	}

	EventListLatestFragment$EventListAdapter adapter = new EventListLatestFragment$EventListAdapter(this, (byte) 0);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 获取MainActivity1 对象
		activity = (MainActivity1) getActivity();
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView.setOnRefreshListener(new EventListLatestFragment$RefreshListener(this));
		mPullRefreshListView.setOnLastItemVisibleListener(new EventListLatestFragment$LastItemListener(this));

		tv_Loading.setOnClickListener(new EventListLatestFragment$RetryClickListener(this));

		// The loading image's background must be an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable) iv_Loading.getBackground();

		try {
			// Shows cached events newest first before the network answers; if the query fails,
			// events keeps its earlier value.
			events = activity.getDbHelper().getEventDao().queryBuilder().orderBy("created", false)
					.query();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		// With no cached events, only the loading views show until UpdateListTask finds events.
		if (events.isEmpty()) {
			iv_Loading.setVisibility(View.VISIBLE);
			tv_Loading.setVisibility(View.VISIBLE);
			mPullRefreshListView.setVisibility(View.GONE);
		}
		mPullRefreshListView.setAdapter(adapter);

		refreshEventList();

		loadEvents();
	}

	boolean isLoadingMore = false;
	boolean hasMore = true;
	JsonHttpResponseHandler nextPageHandler = new EventListLatestFragment$NextPageHandler(this);

	final void refreshEventList() {
		// Goes through runOnUiThread, so worker threads can call it.
		activity.runOnUiThread(new EventListLatestFragment$UpdateListTask(this));
	}

	// 将表格年月"2017-01-22"变为"01月22日"
	public static CharSequence formatMonthDay(String getdate) {
		String date;
		// A literal "null" string is shown as 01月01日.
		if ("null".equals(getdate)) {
			date = "01月" + "01日";
		} else {
			// Input with fewer than three dash-separated parts throws
			// ArrayIndexOutOfBoundsException.
			String[] time = getdate.split("-");
			date = time[1] + "月" + time[2] + "日";
		}
		return date;
	}

	// 将表格年月"2017-01-22"变为"周日"等
	public final String getWeekdayName(String date) {
		// Unparseable input, including "null", is logged and yields an empty string.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String hehe = "";
		try {
			Date date1 = dateFormat.parse(date);
			int number = DateUtil.getDayofWeek(date1.getTime());
			// Maps 1 to 周一 through 7 to 周日; any other value leaves the empty string.
			switch (number) {
			case 1: {
				hehe = "周一";
				break;
			}
			case 2: {
				hehe = "周二";
				break;
			}
			case 3: {
				hehe = "周三";
				break;
			}
			case 4: {
				hehe = "周四";
				break;
			}
			case 5: {
				hehe = "周五";
				break;
			}
			case 6: {
				hehe = "周六";
				break;
			}
			case 7: {
				hehe = "周日";
			}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return hehe;
	}

	/**
	 * Replaced by the first-page task and appended to by the next-page task; the adapter reads it
	 * directly.
	 */
	List<Event> events = new ArrayList<Event>();

}
