/*
 * Lets the user search events by keyword, lists the results and stores them in the local database.
 * searchEvent blocks overlapping queries with the searching flag, starts the loading animation and
 * sends the keyword through NetEngine. SearchEventResponseHandler parses the JSON reply into Event
 * objects, appends them to events for the adapter and to allEvents, then starts a background
 * thread that inserts or updates them; onFinish then unlocks and hides the spinner. PtrlvAdapter
 * renders each entry of events and opens its detail fragment or full image on tap. The views must
 * be bound and onActivityCreated must have run before searchEvent is called.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.brarenia.activity.MainActivity1;
import com.brarenia.database.Event;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.brarenia.bbs.activity.EventInfoFragment;
import com.brarenia.activity.PictureShowActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;

/**
 * 活动搜索Fragment
 */
@FLayout(layout = R.layout.searchevent)
@FTitle(titleRes = R.string.title_event_search)
public class SearchEventFragment extends FakeActionBarFragment {
	/**
	 * Filled in by SearchEventFragment$$ViewInjector.inject and nulled by its reset.
	 */
	ListView listView;
	ImageView refreshImage;
	EditText keyNameEdit;
	LinearLayout refreshLayout;

	public MainActivity1 activity;
	/** 活动项适配器 */
	PtrlvAdapter adapter = null;
	/** 当前页面的活动集合 */
	List<Event> events = null;
	/**
	 * Taken from the host activity in onActivityCreated and used by PtrlvAdapter to inflate rows.
	 */
	LayoutInflater inflater = null;
	/** 查询锁 */
	Boolean searching = false;
	/** 刷新动画 */
	AnimationDrawable loadingAnimation = null;
	/** 待写入数据库的全部活动 */
	List<Event> allEvents = null;

	/**
	 * Sent as the page argument of each search request.
	 */
	private int page = 1;
	private int offset = 0;

	/** 格式化月日 */
	public static CharSequence formatMonthDay(String date) {
		// Expects a dash-separated date with at least three parts: an input shaped YYYY-MM-DD
		// becomes MM月DD日 with zero padding kept, and fewer parts throw
		// ArrayIndexOutOfBoundsException.
		String[] temp = date.split("-");
		return temp[1] + "月" + temp[2] + "日";
	}

	/** 获得星期几 */
	public final String getWeekday(String riqi) {
		// Stays empty if parsing fails or the day number falls outside 1 to 7.
		String week = "";

		// A string that does not start in this pattern throws ParseException, which is caught
		// below.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = format.parse(riqi);
			// The switch maps 1 through 7 to Monday through Sunday, so DateUtil's numbering is
			// read as starting at Monday.
			int flag = DateUtil.getDayofWeek(date.getTime());
			switch (flag) {
			case 1:
				week = "周一";
				break;
			case 2:
				week = "周二";

				break;
			case 3:
				week = "周三";

				break;
			case 4:
				week = "周四";

				break;
			case 5:
				week = "周五";

				break;
			case 6:
				week = "周六";

				break;
			case 7:
				week = "周日";
				break;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return week;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The cast throws ClassCastException under any other host activity; activity is used later
		// for toasts, the database helper and intents.
		activity = (MainActivity1) getActivity();
		allEvents = new ArrayList<Event>();

		inflater = activity.getLayoutInflater();
		adapter = new PtrlvAdapter(this);
		// The refresh image's background must be an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable) refreshImage.getBackground();

		// getCount reads this list directly, so it must exist before the list first asks the
		// adapter for its size.
		events = new ArrayList<Event>();
		listView.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on request code 111 with RESULT_OK, and missing int extras become -1. The
		// values overwrite fields of the first entry in events, so events must not be empty or
		// get(0) throws IndexOutOfBoundsException.
		if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
			int status = data.getIntExtra("status_id", -1);
			String body = data.getStringExtra("body");
			String users = data.getStringExtra("users");
			int uid = data.getIntExtra("uid", -1);
			String username = data.getStringExtra("username");
			String userPic = data.getStringExtra("userpic");

			events.get(0).flagStatus = status;
			events.get(0).body = body;
			events.get(0).users = users;
			events.get(0).uid = uid;
			events.get(0).username = username;
			events.get(0).userPic = userPic;
			
			adapter.notifyDataSetChanged();
		}
	}

	public void searchEvent(View v) {
		String key = keyNameEdit.getText().toString();
		// An empty keyword only shows a prompt: no request is sent and the lock is untouched.
		if (key.equals("")) {
			MyToast.toast(activity, "请输入关键字", Toast.LENGTH_SHORT);
		} else if (!searching) {
			searching = true;
			refreshLayout.setVisibility(View.VISIBLE);
			loadingAnimation.start();

			// Old results are cleared so the list is empty while loading, but allEvents is not
			// cleared and keeps the events of earlier searches.
			events.clear();
			adapter.notifyDataSetChanged();

			NetEngine.getSearchEvent(key, page, 200, 0, new SearchEventResponseHandler(this));
		}
	}

	static class SearchEventResponseHandler extends AsyncHttpResponseHandler {
		final SearchEventFragment fragment;

		SearchEventResponseHandler(SearchEventFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			try {
				// Expects a JSON array of event objects. One missing or mistyped field aborts the
				// whole batch, and an error message is shown.
				JSONArray array = new JSONArray(content);
				// Parsed events collect in es and are published only after the whole array
				// succeeds, so a failure part way leaves events and allEvents unchanged.
				List<Event> es = new ArrayList<Event>();
				int i = 0;
				while (true) {
					if (i >= array.length()) {
						// 刷新View
						this.fragment.events.addAll(es);
						this.fragment.adapter.notifyDataSetChanged();

						// 加入临时list，以便后台线程把所有活动load到数据库里面
						this.fragment.allEvents.addAll(es);
						// Each successful search starts a fresh thread whose writes cover
						// everything accumulated in allEvents so far, not just this reply.
						new Thread(new SaveEventsTask(this)).start();
						MyToast.toast(this.fragment.activity, this.fragment.getResources().getString(R.string.query_success), Toast.LENGTH_SHORT);
						return;
					}
					else {
						JSONObject object = array.getJSONObject(i);
						int id = object.getInt("nid");
						String title = object.getString("title");
						// created is in seconds since the epoch; multiplying by 1000L in long
						// arithmetic gives the milliseconds Date expects, so 1500 becomes 1500000.
						Date time = new Date(1000L * object.getLong("created"));
						String riqi = object.getString("start_riqi");
						String start_shijian = object.getString("start_shijian");
						String endlRiqi = object.getString("end_riqi");
						String endShijian = object.getString("end_shijian");
						String location = object.getString("location");
						String imgUrl = object.getString("img_url");
						int flag = object.getInt("flag_status");

						Event e = new Event(id, title, time, riqi, start_shijian, endlRiqi, endShijian, location, imgUrl, flag);
						es.add(e);
						i++;
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				// onFinish still runs after this, so the spinner and lock are reset after a parse
				// error too.
				MyToast.toast(this.fragment.activity, "查询失败", Toast.LENGTH_SHORT);
			}
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			MyToast.toast(this.fragment.activity, "查询失败,请检查网络", Toast.LENGTH_SHORT);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// The HTTP library calls this after both success and failure, so this is the one place
			// that hides the loading row, stops the animation and clears the lock.
			this.fragment.refreshLayout.setVisibility(View.GONE);
			this.fragment.loadingAnimation.stop();
			this.fragment.searching = false;
		}

		/**
		 * Iterates a copy of allEvents taken when this is constructed, so adding to that list while
		 * this runs does not disturb the iteration.
		 */
		static class SaveEventsTask implements Runnable {
			private final  SearchEventResponseHandler responseHandler;
			private final List<Event> events;

			SaveEventsTask(SearchEventResponseHandler responseHandler) {
				this.responseHandler = responseHandler;
				this.events = new ArrayList<Event>(responseHandler.fragment.allEvents);
			}

			@Override
			public void run() {
				for (Event e : this.events) {
					// Existing rows keep their stored myAttend and myPublish values, which the
					// parsed search data does not set, before being overwritten; nids not yet in
					// the table are inserted.
					Event event = this.responseHandler.fragment.activity.getDbHelper().getEventDao().queryForId(e.nid);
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
	}

	/**
	 * The row count comes straight from fragment.events, so every change to that list must be
	 * followed by notifyDataSetChanged, as searchEvent and the response handler do.
	 */
	static final class PtrlvAdapter extends BaseAdapter {
		final SearchEventFragment fragment;

		PtrlvAdapter(SearchEventFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * One listener instance is shared by the image loads of all rows.
		 */
		private ImageLoadingListener imageListener = new AnimateFirstDisplayListener();

		@Override
		public int getCount() {
			return this.fragment.events.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and then recycled; the ViewHolder kept as the tag avoids
			// repeated findViewById calls.
			if (null == convertView) {
				convertView = this.fragment.inflater.inflate(R.layout.event_item, null);
				holder = new ViewHolder(this.fragment);
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_event_item);
				holder.dateText = (TextView) convertView.findViewById(R.id.tv_riqi);
				holder.weekText = (TextView) convertView.findViewById(R.id.tv_xingqi);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
				holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
				holder.contentImage = (ImageView) convertView.findViewById(R.id.iv_eventitem_content);
				holder.timeLayout = (LinearLayout) convertView.findViewById(R.id.ll_time);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 进入活动详情信息
			holder.itemLayout.setOnClickListener(new EventInfoClickListener(this, position));

			final Event event = this.fragment.events.get(position);
			holder.dateText.setText(SearchEventFragment.formatMonthDay(event.startRiqi));
			holder.weekText.setText(this.fragment.getWeekday(event.startRiqi));
			holder.titleText.setText(event.title);
			holder.locationText.setText("地点:" + event.location);
			holder.timeText.setText("时间:" + event.startRiqi + " " + event.startShijian);

			// Status 0 and status 1 each pick their own time background and weekday colour.
			int status = event.flagStatus;
			if (status == 0) {
				holder.timeLayout.setBackgroundResource(R.drawable.event_exit);
				holder.weekText.setTextColor(Color.parseColor("#487BB5"));
			} else if (1 == status) {
				holder.timeLayout.setBackgroundResource(R.drawable.event_attend);
				holder.weekText.setTextColor(Color.parseColor("#E65D3D"));
			}
			/** Image */
			if (event.imgUrl == null || "null".equals(event.imgUrl)) {
				holder.contentImage.setVisibility(View.GONE);
			} else {
				holder.contentImage.setVisibility(View.VISIBLE);
				if (null != event.imgUrl) {
					App.imageLoader.displayImage(event.imgUrl, holder.contentImage, AsyncImageUtils.options, imageListener);
				}
				// 查看大图
				holder.contentImage.setOnClickListener(new ImageClickListener(this, event));
			}
			return convertView;
		}

		static class EventInfoClickListener implements View.OnClickListener {
			private final  PtrlvAdapter adapter;
			private final  int position;

			EventInfoClickListener(PtrlvAdapter adapter, int position) {
				this.adapter = adapter;
				this.position = position;
			}

			@Override
			public void onClick(View view) {
				EventInfoFragment fragment = new EventInfoFragment();
				Bundle args = new Bundle();
				// The event is looked up by position when the click happens, and only its nid is
				// passed, under the key event.
				args.putInt("event", this.adapter.fragment.events.get(this.position).nid);
				fragment.setArguments(args);
				this.adapter.fragment.showFragment(fragment);
			}
		}

		static class ImageClickListener implements View.OnClickListener {
			private final  PtrlvAdapter adapter;
			private final  Event event;

			ImageClickListener(PtrlvAdapter adapter, Event event) {

				this.adapter = adapter;
				this.event = event;
			}

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(this.adapter.fragment.activity, PictureShowActivity.class);
				// Only the image URL is passed, under the extra key url.
				intent.putExtra("url", this.event.imgUrl);
				this.adapter.fragment.startActivity(intent);
			}
		}
	}

	/**
	 * Caches one row's child views, each filled once when the row is inflated.
	 */
	static class ViewHolder {
		RelativeLayout itemLayout;
		TextView dateText;
		TextView weekText;
		TextView titleText;
		TextView locationText;
		TextView timeText;
		ImageView contentImage;
		LinearLayout timeLayout;

		ViewHolder(SearchEventFragment fragment) {}
	}
}
