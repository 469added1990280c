/*
 * Shows the events the current user attends in a pull-to-refresh list, backed by a local ORMLite
 * table. On start, stored rows flagged myAttend are shown at once, then the first page of 20 is
 * requested. Pulling down repeats that request, and reaching the last row requests the page after
 * the last shown event. Each response is parsed and written to the database on a worker thread,
 * then applied to the shared events list on the UI thread and pushed to the adapter. loadingMore
 * and hasMore gate paging, and the loading image and text serve as the empty-state and retry
 * control.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.j256.ormlite.stmt.QueryBuilder;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.bbs.activity.EventInfoFragment;
import com.brarenia.database.Event;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;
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

@FLayout(layout = R.layout.newpublishevent)
public class EventListJoinedFragment extends FakeActionBarFragment {
	/**
	 * Supplies the uid sent with every event request.
	 */
	AppConfig serverConfig = App.getAppConfig();
	/**
	 * listView, loadingImage and loadingText are filled by EventListJoinedFragment$$ViewInjector
	 * and used here without null checks, so they must be bound before onActivityCreated runs.
	 */
	public PullToRefreshListView listView;
	ImageView loadingImage;
	TextView loadingText;
	/**
	 * Taken from loadingImage's background in onActivityCreated; requestEvents and the handlers
	 * call it, so it has to be set before the first request.
	 */
	AnimationDrawable loadingAnimation;
	/**
	 * Set in onActivityCreated and used by worker threads both for the database helper and for
	 * posting back to the UI thread.
	 */
	public MainActivity1 activity;
	/**
	 * Handles the first page, on start and on pull-to-refresh; its result replaces events rather
	 * than extending it.
	 */
	private JsonHttpResponseHandler firstPageHandler = new JsonHttpResponseHandler() {
		@Override
		public void onFailure(Throwable error, String content) {
			// A response can arrive after the fragment is detached; returning early avoids
			// touching views that no longer belong to an activity.
			if (getActivity() == null)
				return;
			loadingAnimation.stop();
			loadingImage.setVisibility(View.GONE);
			// With loadingImage now GONE, a tap on loadingText passes the visibility check in its
			// click listener and retries.
			loadingText.setText(R.string.no_data_click_to_refresh);
			listView.onRefreshComplete();
		};

		@Override
		public void onFinish() {
			if (getActivity() == null)
				return;
			loadingAnimation.stop();
			loadingImage.setVisibility(View.GONE);

		}

		@Override
		public void onSuccess(JSONArray response) {
			if (getActivity() == null)
				return;
			// events still holds the previous contents here, so the no-data text appears whenever
			// the list was empty before; refreshList hides it again if the new page brings events.
			if (events.isEmpty()) {
				loadingAnimation.stop();
				loadingText.setText("没有数据");
			} else {
				listView.onRefreshComplete();
			}
			final List<Event> list = parseEvents(response);
			// A full page means more may follow: 20 events set hasMore true, while 13 set it false
			// and stop next-page requests.
			hasMore = list.size() >= 20;
			new Thread(new Runnable() {

				@Override
				public void run() {
					for (Event t : list) {
						// Each event is looked up by nid so a stored row is updated rather than
						// duplicated; myPublish is copied from the stored row because parseEvents
						// does not fill it, and myAttend is set so the query in onActivityCreated
						// finds the row.
						Event old = activity.getDbHelper().getEventDao().queryForId(t.nid);
						t.myAttend = true;
						if (old == null) {
							activity.getDbHelper().getEventDao().create(t);
						} else {
							t.myPublish = old.myPublish;
							activity.getDbHelper().getEventDao().update(t);
						}
					}
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// events is only reassigned on the UI thread, where the adapter reads
							// it.
							events = list;
							refreshList();
						}
					});
				}
			}).start();

		};
	};
	/**
	 * Appends the next page. loadingMore is cleared once the request finishes, whether it
	 * succeeds or fails.
	 */
	JsonHttpResponseHandler nextPageHandler = new JsonHttpResponseHandler() {
		@Override
		public void onFinish() {
			loadingMore = false;
		}

		public void onSuccess(JSONArray response) {
			if (getActivity() == null)
				return;
			loadingMore = false;
			final List<Event> list = parseEvents(response);
			// hasMore stays false until a later full first page sets it again in firstPageHandler.
			if (list.size() < 20)
				hasMore = false;
			new Thread(new Runnable() {

				@Override
				public void run() {
					for (Event t : list) {
						Event old = activity.getDbHelper().getEventDao().queryForId(t.nid);
						t.myAttend = true;
						if (old == null) {
							activity.getDbHelper().getEventDao().create(t);
						} else {
							t.myPublish = old.myPublish;
							activity.getDbHelper().getEventDao().update(t);
						}
					}
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Appended rather than replaced, so the new rows follow those already
							// shown.
							events.addAll(list);
							refreshList();
						}
					});
				}
			}).start();

		};
	};
	/**
	 * The adapter reads events directly, so any change to events shows only after refreshList
	 * calls notifyDataSetChanged.
	 */
	EventListAdapter adapter = new EventListAdapter();
	List<Event> events = new ArrayList<Event>();
	/**
	 * loadingMore blocks a second next-page request while one is in flight; hasMore turns false
	 * after a short page.
	 */
	boolean loadingMore = false;
	boolean hasMore = true;

	/**
	 * An entry missing any key or holding a wrong type is logged and skipped, so the list can be
	 * shorter than the array, and that shorter size feeds the page-size check.
	 */
	private static List<Event> parseEvents(JSONArray array) {
		List<Event> list = new ArrayList<Event>();
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject e = array.getJSONObject(i);
				int nid = e.getInt("nid");
				String title = e.getString("title");
				// created comes in seconds and Date takes milliseconds: 1400000000 becomes
				// 1400000000000.
				Date created = new Date(e.getLong("created") * 1000);
				String startRiqi = e.getString("start_riqi");
				String startShijian = e.getString("start_shijian");
				String endRiqi = e.getString("end_riqi");
				String endShijian = e.getString("end_shijian");
				String location = e.getString("location");
				String img_url = e.getString("img_url");
				int flagStatus = e.getInt("flag_status");
				Event event = new Event(nid, title, created, startRiqi, startShijian, endRiqi, endShijian, location, img_url, flagStatus);
				list.add(event);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}
		return list;
	}

	final void requestEvents() {
		// The loading animation only starts when the list is empty, so a refresh over existing
		// rows leaves it idle.
		if (events.isEmpty())
			loadingAnimation.start();
		// The second and fourth arguments are 1 and 0 here, where the next-page call passes the
		// last event's nid and 1; 20 matches the count the handlers compare against to set
		// hasMore.
		NetEngine.getIAttendEvent(serverConfig.getUid(),1, 20, 0, firstPageHandler);
	}

	final void refreshList() {
		// Posted to the UI thread so callers on any thread can use it; the loading views are
		// hidden only once events is non-empty and are never shown again here.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (events.size() != 0) {
					loadingImage.setVisibility(View.GONE);
					loadingText.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);

				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	/***
	 * 格式化：格式：05月21日
	 * */
	public static CharSequence formatMonthDay(String riqi) {
		// The literal string "null", which a JSON null becomes through getString, falls back to
		// 01月01日; otherwise "2014-05-21" splits into 2014, 05 and 21 and yields 05月21日.
		if ("null".equals(riqi))
			return "01月01日";
		String[] strs = riqi.split("-");
		return strs[1] + "月" + strs[2] + "日";
	}

	/**
	 * 2014-05-30是那天
	 * */
	public final String weekdayName(String riqi) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String weekdayName = "";
		try {
			Date day = format.parse(riqi);
			int dayOfweek = DateUtil.getDayofWeek(day.getTime());
			// The switch maps 1 to 周一 through 7 to 周日; any other value, or a date that fails to
			// parse, returns an empty string.
			switch (dayOfweek) {
			case 1:
				weekdayName = "周一";
				break;
			case 2:
				weekdayName = "周二";
				break;
			case 3:
				weekdayName = "周三";
				break;
			case 4:
				weekdayName = "周四";
				break;
			case 5:
				weekdayName = "周五";
				break;
			case 6:
				weekdayName = "周六";
				break;
			case 7:
				weekdayName = "周日";
				break;

			default:
				break;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return weekdayName;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast needs the fragment to be hosted by MainActivity1, whose database helper the
		// rest of the class uses.
		activity = (MainActivity1) getActivity();
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
				requestEvents();
			}
		});
		listView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			@Override
			public final void onLastItemVisible() {
				// Does nothing while a next page is in flight or after a short page has set
				// hasMore to false.
				if (loadingMore || !hasMore) {

				} else {

					loadingMore = true;
					// Sends the nid of the last event in the list, with 1 in place of the
					// first-page values.
					NetEngine.getIAttendEvent(serverConfig.getUid(),events.get(events.size() - 1).nid, 20, 1, nextPageHandler);
					MyToast.toast(activity, "正在获取更多", Toast.LENGTH_SHORT);
				}
			}
		});
		loadingText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// loadingImage is visible while a request runs and hidden by the handlers'
				// onFinish or onFailure, so this check keeps a tap during loading from starting a
				// second request.
				if (loadingImage.getVisibility() != View.VISIBLE) {
					loadingImage.setVisibility(View.VISIBLE);
					loadingText.setText(R.string.pulling_data);
					requestEvents();
				}

			}
		});
		// Must come before requestEvents below, which starts this animation when the list is
		// empty.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		try {
			QueryBuilder<Event, Integer> qb = activity.getDbHelper().getEventDao().queryBuilder();
			// Loads stored attended events newest first so the list has content before the network
			// answers; an SQLException leaves events as the empty list it started with.
			qb.where().eq("myAttend", true);
			events = qb.orderBy("created", false).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// With nothing stored, the loading views replace the list until refreshList finds events.
		if (events.isEmpty()) {
			loadingImage.setVisibility(View.VISIBLE);
			loadingText.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		listView.setAdapter(adapter);
		refreshList();
		requestEvents();
	}

	/**
	 * Reads the fragment's events list directly; getItem returns the position, not the Event.
	 */
	private final class EventListAdapter extends BaseAdapter {
		private ImageLoadingListener imageListener;

		private EventListAdapter() {
			super();
			imageListener = new AnimateFirstDisplayListener();
		}

		@Override
		public final int getCount() {
			return events.size();
		}

		@Override
		public final Object getItem(int position) {
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Child views are looked up once per inflated row and reused through the view tag when
			// a row is recycled.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.event_item, null);
				holder = new ViewHolder();
				holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_event_item);
				holder.dateText = (TextView) convertView.findViewById(R.id.tv_riqi);
				holder.weekdayText = (TextView) convertView.findViewById(R.id.tv_xingqi);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
				holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
				holder.imageView = (ImageView) convertView.findViewById(R.id.iv_eventitem_content);
				holder.timeLayout = (LinearLayout) convertView.findViewById(R.id.ll_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Listeners are reattached on every bind because a recycled row would otherwise still
			// open the event at its old position.
			holder.rootLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					EventInfoFragment eventInfofragment = new EventInfoFragment();
					Bundle args = new Bundle();
					args.putInt("event", events.get(position).nid);
					eventInfofragment.setArguments(args);
					showFragment(eventInfofragment);
				}
			});
			final Event event = events.get(position);
			holder.dateText.setText(formatMonthDay(event.startRiqi));
			holder.weekdayText.setText(weekdayName(event.startRiqi));
			holder.titleText.setText(event.title);
			holder.locationText.setText("地点:" + event.location);
			holder.timeText.setText("时间:" + event.startRiqi + " " + event.startShijian);
			int eventStatus = event.flagStatus;
			// flagStatus 0 and 1 pick the background and weekday colour; any other value leaves
			// what the recycled row already had.
			if (eventStatus == 0) {
				holder.timeLayout.setBackgroundResource(R.drawable.event_exit);
				holder.weekdayText.setTextColor(Color.parseColor("#487BB5"));
			} else if (eventStatus == 1) {
				holder.timeLayout.setBackgroundResource(R.drawable.event_attend);
				holder.weekdayText.setTextColor(Color.parseColor("#E65D3D"));
			}
			// A JSON null arrives as the string "null", so both that string and a real null hide
			// the image.
			if (event.imgUrl == null || "null".equals(event.imgUrl)) {
				holder.imageView.setVisibility(View.GONE);
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				if (event.imgUrl != null) {
					App.imageLoader.displayImage(event.imgUrl, holder.imageView, AsyncImageUtils.options, imageListener);
				}
				holder.imageView.setOnClickListener(new OnClickListener() {
		
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, PictureShowActivity.class);
						intent.putExtra("url", event.imgUrl);
						startActivity(intent);
					}
				});
			}
			return convertView;
		}
	}

	/**
	 * Holds one row's child views so getView avoids repeated findViewById calls on recycled rows.
	 */
	private class ViewHolder {

		RelativeLayout rootLayout;
		TextView dateText;
		TextView weekdayText;
		TextView titleText;
		TextView locationText;
		TextView timeText;
		ImageView imageView;
		LinearLayout timeLayout;
	}
}
