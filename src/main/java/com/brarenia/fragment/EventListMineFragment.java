/*
 * Shows the events the current user has published, as a pull-to-refresh list backed by the local
 * event table. On creation it shows cached rows flagged myPublish and then fetches the first page
 * of 20 from the network. Pulling down fetches page one again, and reaching the last row asks for
 * the page after the last loaded nid. Each handler parses the JSON array and writes the events to
 * the database on a worker thread, keeping the stored attend flag. It then replaces or extends the
 * in-memory list on the UI thread and refreshes the adapter.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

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

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.newpublishevent)
public class EventListMineFragment extends FakeActionBarFragment {

	@InjectView(R.id.prlv_event_newpublish)
	public PullToRefreshListView pullRefreshListView;
	@InjectView(R.id.iv_loading)
	ImageView loadingImage;
	@InjectView(R.id.tv_loading)
	TextView loadingText;
	/**
	 * Taken from the loading image's background in onActivityCreated and null until then, so
	 * loadFirstPage must not run before that assignment.
	 */
	AnimationDrawable loadingAnimation;
	public MainActivity1 activity;
	EventListAdapter adapter = new EventListAdapter();
	/**
	 * Read by the adapter and the paging listener; refresh and the database query replace the
	 * whole list, and paging appends to it.
	 */
	List<Event> events = new ArrayList<Event>();
	/**
	 * True while a next-page request is running; the last-item listener checks it so it does not
	 * send a second request.
	 */
	boolean loadingMore = false;
	/**
	 * Becomes false once a page returns fewer than 20 events, which stops further next-page
	 * requests until a refresh with a full page sets it again.
	 */
	boolean hasMore = true;

	private static List<Event> parseEvents(JSONArray array) {
		List<Event> events = new ArrayList<Event>();
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject eItem = array.getJSONObject(i);
				int nid = eItem.getInt("nid");

				String title = eItem.getString("title");
				// The server time is in seconds and Date expects milliseconds, so a created value
				// of 1000 becomes 1,000,000 ms.
				Date created = new Date(eItem.getLong("created") * 1000);
				String startRiqi = eItem.getString("start_riqi");
				String startShijian = eItem.getString("start_shijian");
				String endRiqi = eItem.getString("end_riqi");
				String endShijian = eItem.getString("end_shijian");
				String location = eItem.getString("location");
				String imgUrl = eItem.getString("img_url");
				int status = eItem.getInt("flag_status");
				events.add(new Event(nid, title, created, startRiqi,
						startShijian, endRiqi, endShijian, location, imgUrl,
						status));
			} catch (JSONException e) {
				// Only this element is skipped, for example one with a missing key, and the rest
				// of the array is still parsed.
				e.printStackTrace();
			}
		}
		return events;
	}

	private JsonHttpResponseHandler refreshHandler = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(JSONArray obj) {
			if (getActivity() != null) {
				// This checks the list before the new page replaces it. An empty list means the
				// full-screen loading view is showing; otherwise the pull-to-refresh indicator is
				// ended.
				if (events.isEmpty()) {
					loadingAnimation.stop();
					loadingText.setText("没有数据");
				} else {
					pullRefreshListView.onRefreshComplete();
				}
				final List<Event> events = parseEvents(obj);
				// A full page of 20 means more may follow: 20 items give true, 7 give false.
				hasMore = events.size() >= 20;
				// Database reads and writes run on a worker thread, and the list is only swapped
				// once they finish.
				new Thread(new Runnable() {

					@Override
					public void run() {
						// mark as published by me, keeping the locally stored attend state
						for (Event e : events) {
							Event local = activity.getDbHelper().getEventDao()
									.queryForId(e.nid);
							if (local == null) {
								e.myPublish = true;
								activity.getDbHelper().getEventDao().create(e);
							} else {
								// parseEvents never reads an attend flag, so the stored value is
								// copied over before update overwrites the row.
								e.myAttend = local.myAttend;
								e.myPublish = true;
								activity.getDbHelper().getEventDao().update(e);
							}
						}
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// The first page replaces the whole in-memory list, so events
								// loaded by earlier paging leave the screen but stay in the
								// database.
								EventListMineFragment.this.events = events;
								updateViews();
							}
						});
					}
				}).start();

			}
		}

		@Override
		public void onFinish() {
			if (getActivity() != null) {
				// Runs after either success or failure and hides the spinner.
				loadingAnimation.stop();
				loadingImage.setVisibility(View.GONE);
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			if (getActivity() != null) {
				loadingAnimation.stop();
				loadingImage.setVisibility(View.GONE);
				// The text now works as a retry button; see the loadingText click listener.
				loadingText.setText(R.string.no_data_click_to_refresh);
				pullRefreshListView.onRefreshComplete();
			}
		}

	};
	JsonHttpResponseHandler moreHandler = new JsonHttpResponseHandler() {

		@Override
		public void onSuccess(JSONArray obj) {
			if (getActivity() != null) {
				// This is cleared on success and in onFinish, and it lets the next last-item event
				// request another page.
				loadingMore = false;
				final List<Event> events = parseEvents(obj);
				if (events.size() < 20) {
					hasMore = false;
				}
				new Thread(new Runnable() {

					@Override
					public void run() {
						for (Event e : events) {
							Event local = activity.getDbHelper().getEventDao()
									.queryForId(e.nid);
							if (local == null) {
								e.myPublish = true;
								activity.getDbHelper().getEventDao().create(e);
							} else {
								e.myAttend = local.myAttend;
								e.myPublish = true;
								activity.getDbHelper().getEventDao().update(e);
							}
						}
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// Appends the next page after the events already shown.
								EventListMineFragment.this.events.addAll(events);
								updateViews();
							}
						});
					}
				}).start();

			}
		}

		@Override
		public void onFinish() {
			// Also cleared here so that a failed page request does not block further paging.
			loadingMore = false;
		}
	};

	final void loadFirstPage() {
		if (events.isEmpty()) {
			loadingAnimation.start();
		}
		// Requests the first page of 20 for the current user's uid.
		NetEngine.getIPublishEvent(appConfig.getUid(), 1, 20, 0,
				refreshHandler);
	}

	final void updateViews() {
		// Posts to the UI thread so that callers on any thread can use it.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only hides the loading widgets and never shows them again; an empty list leaves
				// them as they are.
				if (events.size() != 0) {
					loadingImage.setVisibility(View.GONE);
					loadingText.setVisibility(View.GONE);
					pullRefreshListView.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();

			}
		});
	}

	public static CharSequence formatMonthDay(String _startRiqi) {
		CharSequence month = "";
		// The server sends the text "null" for a missing date, which is shown as 01月01日.
		if ("null".equals(_startRiqi)) {
			month = "01月"
					+ "01"
					+ "日";
		} else {
			// Expects year-month-day parts joined by dashes; parts year, 03 and 08 give 03月08日.
			String[] ms = _startRiqi.split("-");
			month = ms[1] + "月" + ms[2] + "日";
		}
		return month;
	}

	@SuppressWarnings("deprecation")
	public final String getWeekday(String _startRiqi) {
		String weekday = "";
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = formatter.parse(_startRiqi);
			long time = date.getTime();
			int week = DateUtil.getDayofWeek(time);
			// Maps the values 1 to 7 to 周一 through 周日; any other value, or text that fails to
			// parse, leaves the empty string.
			switch (week) {
			case 1:
				weekday = "周一";
				break;

			case 2:
				weekday = "周二";

				break;
			case 3:
				weekday = "周三";
				break;

			case 4:
				weekday = "周四";
				break;

			case 5:
				weekday = "周五";
				break;

			case 6:
				weekday = "周六";
				break;

			case 7:
				weekday = "周日";
				break;
			default:
				break;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return weekday;
	}

	class EventListAdapter extends BaseAdapter {
		private ImageLoadingListener displayListener = new AnimateFirstDisplayListener();

		@Override
		public final int getCount() {
			return events.size();
		}

		@Override
		public final Object getItem(int arg0) {
			// Returns the position rather than the Event; callers read events directly.
			return arg0;
		}

		@Override
		public final long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public final View getView(final int i, View convertView,
				ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.event_item, null);
				holder = new ViewHolder();
				holder.itemLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_event_item);
				holder.dateText = (TextView) convertView
						.findViewById(R.id.tv_riqi);
				holder.weekdayText = (TextView) convertView
						.findViewById(R.id.tv_xingqi);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.locationText = (TextView) convertView
						.findViewById(R.id.tv_location);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.contentImage = (ImageView) convertView
						.findViewById(R.id.iv_eventitem_content);
				holder.timeLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rebuilt on each bind so that a recycled row opens the event for its current position
			// i.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					EventInfoFragment eventInfoFragment = new EventInfoFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("event", events.get(i).nid);
					eventInfoFragment.setArguments(bundle);
					showFragment(eventInfoFragment);
				}
			});
			final Event item = events.get(i);
			holder.dateText.setText(formatMonthDay(item.startRiqi));
			holder.weekdayText.setText(getWeekday(item.startRiqi));
			holder.titleText.setText(item.title);
			holder.locationText.setText("地点:" + item.location);
			holder.timeText.setText("时间:" + item.startRiqi + " "
					+ item.startShijian);
			int temp = item.flagStatus;
			// Status 0 and status 1 each get their own time background and weekday color.
			if (temp == 0) {
				holder.timeLayout.setBackgroundResource(R.drawable.event_exit);
				holder.weekdayText.setTextColor(Color.parseColor("#487BB5"));
			} else if (temp == 1) {
				holder.timeLayout
						.setBackgroundResource(R.drawable.event_attend);
				holder.weekdayText.setTextColor(Color.parseColor("#E65D3D"));
			}
			// Null or the text "null" hides the image, so a recycled row does not keep an older
			// picture.
			if (item.imgUrl == null || "null".equals(item.imgUrl)) {

				holder.contentImage.setVisibility(View.GONE);
			} else {
				holder.contentImage.setVisibility(View.VISIBLE);
				if (item.imgUrl != null) {
					App.imageLoader.displayImage(item.imgUrl, holder.contentImage,
							AsyncImageUtils.options, displayListener);

				}

				holder.contentImage
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(activity,
										PictureShowActivity.class);
								intent.putExtra("url", item.imgUrl);
								startActivity(intent);
							}
						});
			}
			return convertView;

		}

	}

	class ViewHolder {
		RelativeLayout itemLayout;
		TextView dateText;
		TextView weekdayText;
		TextView titleText;
		TextView locationText;
		TextView timeText;
		ImageView contentImage;
		LinearLayout timeLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must be set before any handler runs, because each of them writes through this activity's
		// database helper.
		activity = (MainActivity1) getActivity();

		pullRefreshListView
				.setOnRefreshListener(new OnRefreshListener<ListView>() {

					@Override
					public final void onRefresh(PullToRefreshBase<ListView> refreshView) {

						loadFirstPage();
					}
				});

		pullRefreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

					@Override
					public final void onLastItemVisible() {
						// Sends at most one next-page request at a time, and none after a short
						// page.
						if (!loadingMore && hasMore) {
							loadingMore = true;
							NetEngine
									.getIPublishEvent(
											appConfig
													.getUid(),
											events.get(
													events.size() - 1).nid,
											20, 1, moreHandler);
							MyToast.toast(activity,
									"正在获取更多", Toast.LENGTH_SHORT);

						}

					}
				});
		loadingText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A visible loading image means a load is already running, so taps are ignored
				// until onFinish or onFailure hides it.
				if (loadingImage.getVisibility() != View.VISIBLE) {
					loadingImage.setVisibility(View.VISIBLE);
					loadingText.setText(R.string.pulling_data);
					loadFirstPage();
				}

			}
		});
		// Assigned before loadFirstPage below, which may start the animation.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

		try {
			QueryBuilder<Event, Integer> queryBuilder = activity.getDbHelper()
					.getEventDao().queryBuilder();
			// Shows cached events marked as mine right away, newest created first.
			queryBuilder.where().eq("myPublish", true);
			events = queryBuilder.orderBy("created", false).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// With no cached rows, the full-screen loading view takes the list's place until data
		// arrives.
		if (events.isEmpty()) {
			loadingImage.setVisibility(View.VISIBLE);
			loadingText.setVisibility(View.VISIBLE);
			pullRefreshListView.setVisibility(View.GONE);
		}
		pullRefreshListView.setAdapter(adapter);
		updateViews();
		// Always fetches from the network, even when cached rows are shown.
		loadFirstPage();
	}
}
