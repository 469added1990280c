/*
 * Shows a pull-to-refresh list of the newest events, fed from a local database cache and a paged
 * server request. When the activity is created it fills the list from stored events, newest first,
 * and then requests a first page of 20. Each reply is parsed, written to the database on a new
 * thread, and then, on the UI thread, either replaces the list (first page) or is appended to it
 * (later pages) before the adapter is notified. Reaching the last row asks for the next page, and
 * the isLoadingMore and hasMore flags allow one request at a time and stop paging once a short
 * page arrives. While the list is empty, a loading image and text take its place, and the text
 * doubles as a retry button after a failed load.
 */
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
import android.content.Intent;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.bbs.activity.EventInfoFragment;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.util.AsyncImageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.widget.ListView;

/**
 * 最新活动
 */
@FLayout(layout = R.layout.newpublishevent)
public class EventListLatestFragment extends FakeActionBarFragment {
	/**
	 * Read once when the fragment is constructed; its getUid supplies the user id for every page
	 * request.
	 */
	AppConfig serverConfig = App.getAppConfig();

	public PullToRefreshListView mPullRefreshListView;

	/**
	 * Together with tv_Loading, this is shown in place of the list while there are no events.
	 */
	ImageView iv_Loading;

	TextView tv_Loading;

	/**
	 * Taken from iv_Loading's background in onActivityCreated, so it is null before then.
	 */
	AnimationDrawable loadingAnimation;
	public MainActivity1 activity;

	/**
	 * One handler instance serves every first-page request, whether it comes from startup,
	 * pull-to-refresh or retry.
	 */
	private JsonHttpResponseHandler firstLoadHandler = new FirstPageHandler(this);

	/**
	 * Builds one Event per array element. An element that lacks any of the ten keys, or holds a
	 * value of the wrong type, throws JSONException and is skipped, so the result can be shorter
	 * than the response.
	 */
	private static List<Event> parseEvents(JSONArray response) {
		List<Event> list = new ArrayList<Event>();
		for (int i = 0; i < response.length(); i++) {
			try {
				JSONObject json = response.getJSONObject(i);
				int nid = json.getInt("nid");
				String title = json.getString("title");
				// The value is multiplied by 1000 to give the milliseconds Date expects, so 60
				// becomes 60000.
				Date created = new Date(json.getLong("created") * 1000L);
				// org.json's getString turns a JSON null into the text "null", which is why
				// formatMonthDay and getView test for that string.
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
		// Runs on the new thread started by the save tasks; each event costs one lookup by nid and
		// then one insert or update.
		for (Event e : list) {
			// Looking the event up by nid decides between insert and update, so fetching the same
			// event again never adds a second row.
			Event old = fragment.activity.getDbHelper().getEventDao().queryForId(e.nid);
			if (old == null) {
				fragment.activity.getDbHelper().getEventDao().create(e);
				continue;
			}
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
		// Only the database write leaves the calling thread. The list itself is replaced later, on
		// the UI thread, once every event is stored.
		new Thread(new SaveFirstPageTask(fragment, list)).start();
	}

	/**
	 * Clears isLoadingMore. The argument is ignored and the result is always false.
	 */
	static boolean resetLoadingMore(EventListLatestFragment fragment, boolean loadingMore) {
		fragment.isLoadingMore = false;
		return false;
	}

	static void onNextPageLoaded(EventListLatestFragment fragment, JSONArray response) {
		List<Event> list = parseEvents(response);
		// A full page here leaves hasMore as it is; only onFirstPageLoaded can set it back to
		// true.
		if (list.size() < 20) {
			fragment.hasMore = false;
		}
		// The page is appended on the UI thread only after it is saved, so rows appear only once
		// they are stored.
		new Thread(new SaveNextPageTask(fragment, list)).start();
	}

	static void loadMore(EventListLatestFragment fragment) {
		// Both flags must allow the call: isLoadingMore blocks a second request while one is in
		// flight, and hasMore stops paging after a page of fewer than 20 events.
		if (!fragment.isLoadingMore && fragment.hasMore) {
			fragment.isLoadingMore = true;
			// Sends the nid of the last event in the list along with the page size 20; events must
			// hold at least one entry when this runs.
			NetEngine.getNewPublishEvent(fragment.serverConfig.getUid(), fragment.events.get(fragment.events.size() - 1).nid, 20, 1,
					fragment.nextPageHandler);
			MyToast.toast(fragment.activity, "正在获取更多", Toast.LENGTH_SHORT);
		}
	}

	final void loadEvents() {
		// The animation is started only when nothing is on screen; a refresh while rows are shown
		// does not restart it.
		if (events.isEmpty()) {
			loadingAnimation.start();// 类似播放动画的感觉
		}
		// Every call uses firstLoadHandler, so each one, pull-to-refresh included, ends by
		// replacing the list with the fresh first page.
		NetEngine.getNewPublishEvent(serverConfig.getUid(), 1, 20, 0, firstLoadHandler);
	}

	/**
	 * The adapter reads events through the fragment each time, so replacing the events field and
	 * notifying is enough for it to see the new list.
	 */
	EventListAdapter adapter = new EventListAdapter(this, (byte) 0);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 获取MainActivity1 对象
		activity = (MainActivity1) getActivity();
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView.setOnRefreshListener(new RefreshListener(this));
		mPullRefreshListView.setOnLastItemVisibleListener(new LastItemListener(this));

		tv_Loading.setOnClickListener(new RetryClickListener(this));

		// The cast requires iv_Loading's background to be an AnimationDrawable. This must run
		// before loadEvents, which may start the animation.
		loadingAnimation = (AnimationDrawable) iv_Loading.getBackground();

		// If the query fails, events keeps its initial empty list and the loading state is shown.
		try {
			// false gives descending order on created, so the newest stored event comes first.
			events = activity.getDbHelper().getEventDao().queryBuilder().orderBy("created", false)
					.query();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		if (events.isEmpty()) {
			iv_Loading.setVisibility(View.VISIBLE);
			tv_Loading.setVisibility(View.VISIBLE);
			mPullRefreshListView.setVisibility(View.GONE);
		}
		mPullRefreshListView.setAdapter(adapter);

		// Shows the cached rows at once, before the network reply arrives.
		refreshEventList();

		loadEvents();
	}

	boolean isLoadingMore = false;
	/**
	 * Starts true so the first reply decides. Only onFirstPageLoaded and onNextPageLoaded change
	 * it.
	 */
	boolean hasMore = true;
	/**
	 * Kept separate from firstLoadHandler, so next-page replies append to the list and clear
	 * isLoadingMore instead of replacing the list.
	 */
	JsonHttpResponseHandler nextPageHandler = new NextPageHandler(this);

	final void refreshEventList() {
		// runOnUiThread runs the task at once when called on the UI thread and posts it otherwise,
		// so this can be called from either thread.
		activity.runOnUiThread(new UpdateListTask(this));
	}

	// 将表格年月"2017-01-22"变为"01月22日"
	public static CharSequence formatMonthDay(String getdate) {
		String date;
		// The text "null" stands for a missing date and gives a fixed 01月01日.
		if ("null".equals(getdate)) {
			date = "01月" + "01日";
		} else {
			// The month and day are the parts at indexes 1 and 2; input with fewer than three
			// dash-separated parts throws ArrayIndexOutOfBoundsException.
			String[] time = getdate.split("-");
			date = time[1] + "月" + time[2] + "日";
		}
		return date;
	}

	// 将表格年月"2017-01-22"变为"周日"等
	public final String getWeekdayName(String date) {
		// A parse failure, such as the text "null", is caught and gives an empty label.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String hehe = "";
		try {
			Date date1 = dateFormat.parse(date);
			// 1 maps to 周一 (Monday) and so on up to 7 for 周日 (Sunday); any other number leaves the
			// empty string.
			int number = DateUtil.getDayofWeek(date1.getTime());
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
	 * SaveFirstPageTask replaces this list as a whole and SaveNextPageTask appends to it. Both do
	 * so on the UI thread, where the adapter reads it.
	 */
	List<Event> events = new ArrayList<Event>();

	static final class EventListAdapter extends BaseAdapter {
	   final EventListLatestFragment fragment;
	   private ImageLoadingListener imageLoadingListener = new AsyncImageUtils.AnimateFirstDisplayListener();


	   private EventListAdapter(EventListLatestFragment fragment) {
	      this.fragment = fragment;
	   }

	   EventListAdapter(EventListLatestFragment fragment, byte marker) {
	      this(fragment);
	   }

	   @Override
	   public final int getCount() {
	      return this.fragment.events.size();
	   }

	   @Override
	   public final Object getItem(int position) {
	      // Returns the position, not the Event; the listeners look the event up in
	      // fragment.events themselves.
	      return Integer.valueOf(position);
	   }

	   @Override
	   public final long getItemId(int position) {
	      return (long)position;
	   }

	   @Override
	   public final View getView(final int position, View convertView, ViewGroup parent) {
	      ViewHolder holder;
	      // Rows are recycled. The holder built for a new view is kept in its tag, so later binds
	      // skip the findViewById lookups.
	      if(convertView == null) {
	         convertView = View.inflate(this.fragment.activity, R.layout.event_item, (ViewGroup)null);
	         holder = new ViewHolder(this.fragment, (byte) 0);
	         holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.rl_event_item);
	         holder.dateText = (TextView)convertView.findViewById(R.id.tv_riqi);
	         holder.weekdayText = (TextView)convertView.findViewById(R.id.tv_xingqi);
	         holder.titleText = (TextView)convertView.findViewById(R.id.tv_title);
	         holder.locationText = (TextView)convertView.findViewById(R.id.tv_location);
	         holder.timeText = (TextView)convertView.findViewById(R.id.tv_time);
	         holder.contentImage = (ImageView)convertView.findViewById(R.id.iv_eventitem_content);
	         holder.timeLayout = (LinearLayout)convertView.findViewById(R.id.ll_time);
	         convertView.setTag(holder);
	      } else {
	         holder = (ViewHolder)convertView.getTag();
	      }

	      // Set on every bind because a recycled row may now stand for a different position than
	      // when it was created.
	      holder.itemLayout.setOnClickListener(new ItemClickListener(this, position));
	      final Event event = this.fragment.events.get(position);
	      holder.dateText.setText(EventListLatestFragment.formatMonthDay(event.startRiqi));
	      holder.weekdayText.setText(this.fragment.getWeekdayName(event.startRiqi));
	      holder.titleText.setText(event.title);
	      holder.locationText.setText("地点:" + event.location);
	      holder.timeText.setText("时间:" + event.startRiqi + " " + event.startShijian);
	      int flagStatus = event.flagStatus;
	      // 0 and 1 choose between the event_exit and event_attend backgrounds and their weekday
	      // colours.
	      if(flagStatus == 0) {
	         holder.timeLayout.setBackgroundResource(R.drawable.event_exit);
	         holder.weekdayText.setTextColor(Color.parseColor("#487BB5"));
	      } else if(flagStatus == 1) {
	         holder.timeLayout.setBackgroundResource(R.drawable.event_attend);
	         holder.weekdayText.setTextColor(Color.parseColor("#E65D3D"));
	      }

	      // A null or literal "null" URL hides the image. Any other value shows it, and loading starts
	      // only when the field is non-null.
	      if(event.imgUrl == null || "null".equals(event.imgUrl)) {
	         holder.contentImage.setVisibility(View.GONE);
	      } else {
	         holder.contentImage.setVisibility(View.VISIBLE);
	         if(event.imgUrl != null) {
	            App.imageLoader.displayImage(event.imgUrl, holder.contentImage, AsyncImageUtils.options, this.imageLoadingListener);
	         }

	         holder.contentImage.setOnClickListener(new ImageClickListener(this, event));
	      }

	      return convertView;
	   }

		static class ImageClickListener implements View.OnClickListener {
		   private EventListAdapter adapter;
		   private Event event;


		   ImageClickListener(EventListAdapter adapter, Event event) {
		      this.adapter = adapter;
		      this.event = event;
		   }

		   @Override
		   public void onClick(View v) {
		      // Passes the event's image URL under the "url" extra.
		      Intent intent = new Intent(this.adapter.fragment.activity, PictureShowActivity.class);
		      intent.putExtra("url", this.event.imgUrl);
		      adapter.fragment.startActivity(intent);
		   }


		}

		static class ItemClickListener implements View.OnClickListener {
		   private EventListAdapter adapter;
		   private int position;


		   ItemClickListener(EventListAdapter adapter, int position) {
		      this.adapter = adapter;
		      this.position = position;
		   }

		   @Override
		   public void onClick(View v) {
		      EventInfoFragment eventinfo = new EventInfoFragment();
		      Bundle bundle = new Bundle();
		      // The position is resolved at click time, so it indexes whatever list events holds
		      // then. The nid is passed to EventInfoFragment under the "event" key.
		      bundle.putInt("event", adapter.fragment.events.get(this.position).nid);
		      eventinfo.setArguments(bundle);
		      adapter.fragment.showFragment(eventinfo);
		   }


		}
	}

	static class FirstPageHandler extends JsonHttpResponseHandler {
	   private EventListLatestFragment fragment;


	   FirstPageHandler(EventListLatestFragment fragment) {
	      this.fragment = fragment;
	   }

	   @Override
	   public void onSuccess(JSONArray response) {
	      // Each callback first checks getActivity(), so a reply that arrives after the fragment
	      // has left its activity touches no views.
	      if(this.fragment.getActivity() != null) {
	         // With an empty list, this stops the animation and shows the 没有数据 text, which
	         // UpdateListTask hides again if the saved page has events. Otherwise it ends the
	         // pull-to-refresh gesture.
	         if(this.fragment.events.isEmpty()) {
	            this.fragment.loadingAnimation.stop();
	            this.fragment.tv_Loading.setText("没有数据");
	         } else {
	            this.fragment.mPullRefreshListView.onRefreshComplete();
	         }

	         EventListLatestFragment.onFirstPageLoaded(this.fragment, response);
	      }
	   }

	   @Override
	   public void onFailure(Throwable error, String content) {
	      // Shows the retry text. Because iv_Loading is now hidden, RetryClickListener accepts the
	      // next tap.
	      if(this.fragment.getActivity() != null) {
	         this.fragment.loadingAnimation.stop();
	         this.fragment.iv_Loading.setVisibility(View.GONE);
	         this.fragment.tv_Loading.setText(R.string.no_data_click_to_refresh);
	         this.fragment.mPullRefreshListView.onRefreshComplete();
	      }
	   }

	   /**
	    * Runs after success and after failure, so the loading image is hidden in both cases.
	    */
	   @Override
	   public void onFinish() {
	      if(this.fragment.getActivity() != null) {
	         this.fragment.loadingAnimation.stop();
	         this.fragment.iv_Loading.setVisibility(View.GONE);
	      }
	   }
	}

	/**
	 * Only calls loadMore, whose flags prevent overlapping requests.
	 */
	static class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	   private EventListLatestFragment fragment;


	   LastItemListener(EventListLatestFragment fragment) {
	      this.fragment = fragment;
	   }

	   @Override
	   public final void onLastItemVisible() {
	      EventListLatestFragment.loadMore(this.fragment);
	   }


	}

	/**
	 * Handler for loadMore requests; isLoadingMore is cleared when a request finishes.
	 */
	static class NextPageHandler extends JsonHttpResponseHandler {
	   private EventListLatestFragment fragment;


	   NextPageHandler(EventListLatestFragment fragment) {
	      this.fragment = fragment;
	   }

	   @Override
	   public void onSuccess(JSONArray response) {
	      if(this.fragment.getActivity() != null) {
	         EventListLatestFragment.resetLoadingMore(this.fragment, false);
	         EventListLatestFragment.onNextPageLoaded(this.fragment, response);
	      }

	   }

	   @Override
	   public void onFinish() {
	      // Also runs after a failed or timed-out request, so the next page can be requested again.
	      if(this.fragment.getActivity() != null) {
	         EventListLatestFragment.resetLoadingMore(this.fragment, false);
	      }
	   }
	}

	static class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	   private EventListLatestFragment fragment;


	   RefreshListener(EventListLatestFragment fragment) {
	      this.fragment = fragment;
	   }

	   @Override
	   public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
	      this.fragment.loadEvents();
	   }
	}

	static class RetryClickListener implements View.OnClickListener {
	   private EventListLatestFragment fragment;


	   RetryClickListener(EventListLatestFragment fragment) {
	      this.fragment = fragment;
	   }

	   @Override
	   public void onClick(View v) {
	      // A visible loading image means a request is running, so taps are ignored until onFinish
	      // hides it.
	      if(this.fragment.iv_Loading.getVisibility() != View.VISIBLE) {
	         this.fragment.iv_Loading.setVisibility(View.VISIBLE);
	         this.fragment.tv_Loading.setText(R.string.pulling_data);
	         this.fragment.loadEvents();
	      }

	   }


	}

	static class SaveFirstPageTask implements Runnable {
	   final EventListLatestFragment fragment;
	   private List<Event> pendingEvents;


	   SaveFirstPageTask(EventListLatestFragment fragment, List<Event> events) {
	      this.fragment = fragment;
	      this.pendingEvents = events;
	   }

	   @Override
	   public void run() {
	      // The database write finishes before the UI update is posted, so the shown list never
	      // holds events that are not yet stored.
	      EventListLatestFragment.saveEvents(this.fragment, this.pendingEvents);

	      final List<Event> savedEvents = this.pendingEvents;
	      final Runnable uiRefresh = new UiRefresh(this);
	      this.fragment.activity.runOnUiThread(new Runnable() {
	         @Override
	         public void run() {
	            // The fragment's list is swapped for the page just saved, so cached rows that are
	            // not in this page drop out of view.
	            fragment.events = savedEvents;
	            uiRefresh.run();
	         }
	      });
	   }


		static class UiRefresh implements Runnable {
		   private SaveFirstPageTask task;


		   UiRefresh(SaveFirstPageTask task) {
		      this.task = task;
		   }

		   @Override
		   public void run() {
		      this.task.fragment.refreshEventList();
		   }
		}
	}

	static class SaveNextPageTask implements Runnable {
	   final EventListLatestFragment fragment;
	   private List<Event> newEvents;


	   SaveNextPageTask(EventListLatestFragment fragment, List<Event> events) {
	      this.fragment = fragment;
	      this.newEvents = events;
	   }

	   @Override
	   public void run() {
	      EventListLatestFragment.saveEvents(this.fragment, this.newEvents);

	      final SaveNextPageTask task = this;
	      this.fragment.activity.runOnUiThread(new Runnable() {
	         @Override
	         public void run() {
	            // Appends to the current list; the page came from parseEvents, so it holds only
	            // the elements that parsed.
	            task.fragment.events.addAll(task.newEvents);
	            new UiRefresh(task).run();
	         }
	      });
	   }


		static class UiRefresh implements Runnable {
		   private SaveNextPageTask task;


		   UiRefresh(SaveNextPageTask task) {
		      this.task = task;
		   }

		   @Override
		   public void run() {
		      this.task.fragment.refreshEventList();
		   }
		}
	}

	static class UpdateListTask implements Runnable {
	   private EventListLatestFragment fragment;


	   UpdateListTask(EventListLatestFragment fragment) {
	      this.fragment = fragment;
	   }

	   @Override
	   public void run() {
	      // The list is shown only once it has events; an empty list leaves the loading views as
	      // they are.
	      if(this.fragment.events.size() != 0) {
	         this.fragment.iv_Loading.setVisibility(View.GONE);
	         this.fragment.tv_Loading.setVisibility(View.GONE);
	         this.fragment.mPullRefreshListView.setVisibility(View.VISIBLE);
	      }

	      // Called even when the list is empty, so the adapter's count always follows events.
	      this.fragment.adapter.notifyDataSetChanged();
	   }


	}

	/**
	 * Caches a row's views. getView builds one per inflated row and stores it in the row's tag.
	 */
	static class ViewHolder {
	   RelativeLayout itemLayout;
	   TextView dateText;
	   TextView weekdayText;
	   TextView titleText;
	   TextView locationText;
	   TextView timeText;
	   ImageView contentImage;
	   LinearLayout timeLayout;

	   private ViewHolder(EventListLatestFragment fragment) {
	   }

	   ViewHolder(EventListLatestFragment fragment, byte marker) {
	      this(fragment);
	   }
	}
}
