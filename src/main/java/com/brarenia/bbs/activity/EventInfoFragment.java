/*
 * Shows one event's details, loaded by id from the hosting activity's database, and lets the user
 * join or leave it. initViews fills texts, colours and images from the Event row, parses the
 * attendee JSON stored on it into users, and fetches the description from the server when the body
 * is empty. showIntro and showUsers switch between two tabs; the first switch to attendees with an
 * empty list fetches them through NetEngine. updateStatus sends a flag or unflag request, and its
 * handler flips event.flagStatus, edits users, saves the event through the DAO and repaints. The
 * fields event, users, progressDialog and the two refresh animations are state shared by the
 * nested async handlers and the list adapter.
 */
package com.brarenia.bbs.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.Users;
import com.brarenia.database.Event;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.DateUtil;
import com.brarenia.view.ScrollListView;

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
import com.loopj.android.http.AsyncHttpResponseHandler;
import android.widget.Toast;
import com.brarenia.util.MyToast;
import java.util.Iterator;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

@FLayout(layout = R.layout.eventinfo)
@FTitle(titleRes = R.string.event_details)
public class EventInfoFragment extends FakeActionBarFragment {

	TextView dateText;
	TextView weekdayText;
	TextView titleText;
	TextView locationText;
	TextView beginTimeText;
	TextView endTimeText;
	TextView introText;
	Button statusButton;
	ImageView refreshImage;
	/**
	 * Stays null until initViews takes it from refreshImage's background.
	 * EventDetailResponseHandler.onFinish stops it.
	 */
	AnimationDrawable refreshAnimation = null;
	ImageView usersRefreshImage;
	/**
	 * Taken from usersRefreshImage in initViews, started by showUsers before a fetch and stopped
	 * by EventUsersResponseHandler.onFinish.
	 */
	AnimationDrawable usersRefreshAnimation = null;
	LinearLayout introLayout;
	LinearLayout usersLayout;
	
	ScrollListView userListView;
	
	ImageView contentImage;
	
	TextView stateText;
	ImageView userPicImage;
	TextView userNameText;
	LinearLayout timeLayout;
	Button introButton;
	Button peopleButton;
	
	//数据区
	Event event = null;
		
	//等待
	ProgressDialog progressDialog = null;
	
	/**
	 * 0 is the intro tab and 1 the attendee tab. It starts at 0, so showIntro does nothing until
	 * showUsers has run once.
	 */
	private int currentTab = 0;
	
	/**
	 * Backing list read live by MyUserAdapter. loadUsers appends to it, EventUsersResponseHandler
	 * clears and refills it, and FlagStatusResponseHandler adds or removes the current user.
	 */
	List<Users> users = null;
	
	LayoutInflater inflater = null;
	
	MyUserAdapter userAdapter = null;
	
	@Override
	protected final void initViews() {
		refreshAnimation = (AnimationDrawable) refreshImage.getBackground();
		usersRefreshAnimation = (AnimationDrawable) usersRefreshImage.getBackground();
		
		progressDialog = new ProgressDialog(getActivity());
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;

		// The list and adapter are created before loadUsers runs, so attendees parsed below land
		// in the list the adapter reads.
		users = new ArrayList<Users>();
		userAdapter = new MyUserAdapter(this);
		
		//获取main中传递过来的数据
		inflater = getActivity().getLayoutInflater();
		// The id comes from the "event" argument, defaulting to -1 when absent. The cast means the
		// fragment works only inside MainActivity1.
		event = ((MainActivity1)this.getActivity()).getDbHelper().getEventDao().queryForId(getArguments().getInt("event", -1));
		// startRiqi is read as year-month-day joined by dashes; the second and third parts become
		// the month and day text. The literal string "null", not a Java null, gives a fixed
		// default instead.
		dateText.setText(event.startRiqi.equals("null") ? "01月01日" : event.startRiqi.split("-")[1] + "月" + event.startRiqi.split("-")[2]
				+ "日");
		// weekdayOf returns an empty string when startRiqi does not parse, for example the literal
		// "null".
		weekdayText.setText(weekdayOf(event.startRiqi));
		titleText.setText(event.title);
		locationText.setText("地点:" + event.location);
		beginTimeText.setText("开始时间:" + event.startRiqi + " "+event.startShijian);
		endTimeText.setText("结束时间:" + event.endRiqi + " "+event.endShijian);
		// flagStatus 0 means not attending and 1 attending. The same value picks the button label,
		// the layout background and the weekday colour.
		stateText.setText(event.flagStatus == 0 ? "是否参加:未参加" : "是否参加:已参加");
		statusButton.setText(event.flagStatus == 1 ? "我要退出" : "我要参加");
		
		// FlagStatusResponseHandler redoes this colouring after a toggle, so keep the two in step.
		if(event.flagStatus == 0){
			this.timeLayout.setBackgroundResource(R.drawable.event_exit);
			this.weekdayText.setTextColor(Color.parseColor("#487BB5"));				
		} else {
			this.timeLayout.setBackgroundResource(R.drawable.event_attend);
			this.weekdayText.setTextColor(Color.parseColor("#E65D3D"));
		}
		introText.setText(event.body);
		
		// The string "null" stored for the image hides the picture. Any other value shows it and
		// makes it tappable, but it loads only when imgUrl is a real reference.
		if("null".equals(event.imgUrl)){
			contentImage.setVisibility(View.GONE);
		}else{
			contentImage.setVisibility(View.VISIBLE);
			contentImage.setOnClickListener(new EventImageClickListener(this));
			if (event.imgUrl != null)
				App.imageLoader.displayImage(event.imgUrl, contentImage, AsyncImageUtils.options, new AsyncImageUtils.AnimateFirstDisplayListener());
			
		}
		
		introText.setText(event.body);
		userNameText.setText("创建人:" + event.username);
		if (event.userPic != null)
			App.imageLoader.displayImage(event.userPic, userPicImage, AsyncImageUtils.options, new AsyncImageUtils.AnimateFirstDisplayListener());
		userPicImage.setOnClickListener(new CreatorPicClickListener(this));
		// Parses the attendee JSON already stored on the row. An event saved with attendees
		// therefore skips the network fetch in showUsers.
		this.loadUsers(event.users);
		userListView.setAdapter(userAdapter);
		
		// A missing description is fetched from the server, and EventDetailResponseHandler.onFinish stops
		// the spinner.
		if (event.body == null || event.body.equals("")) {
			// getBody
			refreshImage.setVisibility(View.VISIBLE);
			refreshAnimation.start();
			// The node id is turned into a string by concatenation.
			NetEngine.getNodePath("" + event.nid, new EventDetailResponseHandler(this));
		}
	}
	
	/**
	 * Sends "unflag" when attending and "flag" otherwise. The local state flips only when
	 * FlagStatusResponseHandler sees a success reply.
	 */
	public void updateStatus(View view){
		//请求数据
		String uid = "" + appConfig.getUid();
		// Positional arguments for NetEngine.flagStatus: content type, node id, current user id,
		// action, and a fixed last value.
		String[] params = new String[]{
				"event",
				"" + this.event.nid,
				uid,
				this.event.flagStatus == 1 ? "unflag" : "flag", 
				"FALSE"};
		progressDialog.setMessage("正在处理,请稍候...");
		// Shown before the request is sent. FlagStatusResponseHandler.onFinish dismisses it after
		// success or failure.
		progressDialog.show();
		NetEngine.flagStatus(params[0], params[1], params[2], params[3], params[4], new FlagStatusResponseHandler(this));
	}
	
	public void showIntro(){
		if(currentTab != 0){
			currentTab = 0;
			introLayout.setVisibility(View.VISIBLE);
			usersLayout.setVisibility(View.GONE);
			introButton.setBackgroundResource(R.drawable.wbfriend);
			peopleButton.setBackgroundResource(R.drawable.wbfriend_normal);
		}
	}
	
	public void showUsers(){
		if(currentTab != 1){
			currentTab = 1;
			introLayout.setVisibility(View.GONE);
			usersLayout.setVisibility(View.VISIBLE);
			// A fetch happens only when the list is empty. An event with no attendees refetches on
			// every switch to this tab.
			if(users.size() == 0){
				String[] args = new String[] { "" + event.nid };
				usersRefreshImage.setVisibility(View.VISIBLE);
				usersRefreshAnimation.start();
				NetEngine.getEventUsers(args[0],""+appConfig.getUid(),"1000", new EventUsersResponseHandler(this));
			}
			peopleButton.setBackgroundResource(R.drawable.wbfriend);
			introButton.setBackgroundResource(R.drawable.wbfriend_normal);
		}
	}
	
	/**
	 * Appends and never clears, so callers replacing the list clear it first. A null or empty
	 * string adds nothing. Each element needs uid, name and user_pic; a missing key throws
	 * JSONException, which stops the loop but keeps the users already added.
	 */
	public final void loadUsers(String jsonArray){
		if (jsonArray != null && !jsonArray.equals("")) {
			try {
				JSONArray array = new JSONArray(jsonArray);
				JSONObject json = new JSONObject();
				for (int j = 0; j < array.length(); j++) {
					json = array.getJSONObject(j);
					String uid = json.getString("uid");
					String username = json.getString("name");
					String img_url = json.getString("user_pic");
					// Relative picture paths get serverHost prepended. Values starting with http:
					// or https: are kept.
					if(!img_url.startsWith("http:") && !img_url.startsWith("https:")) img_url = NetEngine.serverHost + img_url;
					Users users2 = new Users(uid, username, img_url, "");
					users.add(users2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 根据字符串判断星期
	 */
	private String weekdayOf(String riqi) {
		// The switch expects DateUtil to return 1 to 7, starting with the first label. Any other
		// value, or a ParseException, leaves the empty string.
		String weekday = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = format.parse(riqi);
			switch (DateUtil.getDayofWeek(date.getTime())) {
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
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return weekday;
	}

		/**
		 * Opens the creator's picture full screen. event.userPic is read at tap time, so a URL filled
		 * in later by EventDetailResponseHandler is used.
		 */
		static class CreatorPicClickListener implements View.OnClickListener {
			private EventInfoFragment fragment;

			CreatorPicClickListener(EventInfoFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(fragment.getActivity(),
						PictureShowActivity.class);
				intent.putExtra("url", fragment.event.userPic);
				fragment.startActivity(intent);
			}
		}

		static class EventImageClickListener implements View.OnClickListener {
			private EventInfoFragment fragment;

			EventImageClickListener(EventInfoFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(this.fragment.getActivity(),
						PictureShowActivity.class);
				intent.putExtra("url", this.fragment.event.imgUrl);
				this.fragment.startActivity(intent);
			}
		}

		/**
		 * Fills the creator's name, picture, uid and the event body from the node reply, then
		 * repaints the intro and creator views. These changes stay in memory and are not written
		 * to the DAO here.
		 */
		static class EventDetailResponseHandler extends AsyncHttpResponseHandler {
			private EventInfoFragment fragment;

			EventDetailResponseHandler(EventInfoFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// A failure only calls super. onFinish still closes the dialog and stops the
				// spinner.
				super.onFailure(error, content);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish runs after both success and failure, so the dialog and refresh
				// animation end either way.
				this.fragment.progressDialog.dismiss();
				this.fragment.refreshImage.setVisibility(View.GONE);
				this.fragment.refreshAnimation.stop();
			}

			@Override
			public void onStart() {
				super.onStart();
				this.fragment.progressDialog.setMessage("正在获取详细信息,请稍候...");
				this.fragment.progressDialog.show();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					// All four keys are read before any field is written. A reply missing one of
					// them throws, is caught, and leaves the event unchanged.
					int uid = new JSONObject(content).getInt("uid");
					String body = new JSONObject(content).getString("body");
					String username = new JSONObject(content).getString("name");
					String userPic = new JSONObject(content).getString("picture");
					// Only paths starting with neither http: nor https: get serverHost prepended.
					if (!userPic.startsWith("http:") && !userPic.startsWith("https:"))
						userPic = NetEngine.serverHost + userPic;
					this.fragment.event.username = username;
					this.fragment.event.userPic = userPic;
					this.fragment.event.body = body;
					this.fragment.event.uid = uid;
					this.fragment.introText.setText(this.fragment.event.body);
					this.fragment.userNameText.setText("创建人:"
							+ this.fragment.event.username);
					if (this.fragment.event.userPic != null)
						App.imageLoader.displayImage(this.fragment.event.userPic,
								this.fragment.userPicImage,
								AsyncImageUtils.options,
								new AsyncImageUtils.AnimateFirstDisplayListener());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		static class FlagStatusResponseHandler extends AsyncHttpResponseHandler {
			private EventInfoFragment fragment;

			FlagStatusResponseHandler(EventInfoFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				// Shows an error toast and leaves flagStatus, the labels and users untouched.
				MyToast.toast(this.fragment.getActivity(), "执行错误", Toast.LENGTH_SHORT);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				this.fragment.progressDialog.dismiss();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				// Only the exact replies "[true]" or "[false]" count as success. Anything else
				// falls through to the failure toast with no state change.
				if (("[true]".equals(content)) || ("[false]".equals(content))) {
					MyToast.toast(this.fragment.getActivity(), "处理成功", Toast.LENGTH_SHORT);
					// Leaving: the current user's entry is searched by uid string. index counts
					// the entries before the match, so with users [A, me] it is 1 < 2 and that
					// entry is removed. With no match, index equals size and nothing is removed.
					if (this.fragment.event.flagStatus != 0) {
						this.fragment.event.flagStatus = 0;
						this.fragment.event.myAttend = false;
						this.fragment.statusButton.setText("我要参加");
						this.fragment.stateText.setText("是否参加:未参加");
						int index = 0;
						Iterator<Users> it = this.fragment.users.iterator();
						while (it.hasNext()) {
							Users user = it.next();
							if (user.uid
									.equals("" + this.fragment.appConfig.getUid()))
								break;
							index++;
						}
						if (this.fragment.users.size() > index)
							this.fragment.users.remove(index);
					} else {
						// Joining appends the current user with serverHost prefixed to the stored
						// picture path. An existing entry for this user is not checked for.
						this.fragment.event.flagStatus = 1;
						this.fragment.event.myAttend = true;
						this.fragment.statusButton.setText("我要退出");
						this.fragment.stateText.setText("是否参加:已参加");
						this.fragment.users.add(new Users("" + this.fragment.appConfig.getUid(),
								this.fragment.appConfig.getUsername(), NetEngine.serverHost
										+ this.fragment.appConfig.getUserPic(), ""));
					}
					((MainActivity1) this.fragment.getActivity()).getDbHelper()
							.getEventDao().update(this.fragment.event);
					// Same colours as initViews. The DAO update above has already saved the new
					// state.
					if (this.fragment.event.flagStatus == 0) {
						this.fragment.timeLayout.setBackgroundResource(R.drawable.event_exit);
						this.fragment.weekdayText
								.setTextColor(Color.parseColor("#487BB5"));
					} else {
						this.fragment.timeLayout.setBackgroundResource(R.drawable.event_attend);
						this.fragment.weekdayText
								.setTextColor(Color.parseColor("#E65D3D"));
					}
					// Needed because users was changed in place; without it the list keeps showing
					// the old rows.
					this.fragment.userAdapter.notifyDataSetChanged();
					return;
				}
				MyToast.toast(this.fragment.getActivity(), "处理失败", Toast.LENGTH_SHORT);
			}
		}

		/**
		 * Replaces users with the attendee array from the server and rebinds the list.
		 */
		static class EventUsersResponseHandler extends AsyncHttpResponseHandler {
			private EventInfoFragment fragment;

			EventUsersResponseHandler(EventInfoFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Leaves users as it was. onFinish still hides the spinner.
				super.onFailure(error, content);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				this.fragment.usersRefreshImage.setVisibility(View.GONE);
				this.fragment.usersRefreshAnimation.stop();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				// Replies shorter than 3 characters, such as [] (length 2), count as no attendees and
				// empty the list.
				if (content.length() < 3) {
					this.fragment.users.clear();
					// Setting the adapter again makes the ListView re-read the now empty list.
					this.fragment.userListView.setAdapter(this.fragment.userAdapter);
					return;
				}
				try {
					// Cleared first because loadUsers appends.
					this.fragment.users.clear();
					this.fragment.loadUsers(content);
					this.fragment.userListView.setAdapter(this.fragment.userAdapter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	/**
	 * Reads fragment.users on every call, so it shows list changes after notifyDataSetChanged or
	 * setAdapter.
	 */
	static class MyUserAdapter extends BaseAdapter {
		final EventInfoFragment fragment;
		private ImageLoadingListener imageListener;

		MyUserAdapter(EventInfoFragment fragment) {
			this.imageListener = new AsyncImageUtils.AnimateFirstDisplayListener();
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			return this.fragment.users.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position rather than the Users entry.
			return Integer.valueOf(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated only when no view is offered for reuse. Recycled rows get
			// their holder back from the tag.
			if (convertView == null) {
				convertView = this.fragment.inflater
						.inflate(R.layout.user_item, null);
				holder = new ViewHolder(this.fragment);
				holder.avatarImage = ((ImageView) convertView
						.findViewById(R.id.iv_topicscomment_head));
				holder.nameText = ((TextView) convertView
						.findViewById(R.id.tv_user_name));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameText
					.setText(this.fragment.users.get(position).username);
			// When img_url is null, any pending load for this recycled ImageView is cancelled and
			// the image cleared, so the row does not show the previous user's avatar.
			if (this.fragment.users.get(position).img_url != null)
				App.imageLoader
						.displayImage(this.fragment.users
								.get(position).img_url, holder.avatarImage,
								AsyncImageUtils.options, this.imageListener);
			else {
				App.imageLoader.cancelDisplayTask(holder.avatarImage);
				holder.avatarImage.setImageDrawable(null);
			}

			// A new listener is attached on each bind with the current position. It reads users at
			// tap time, not bind time.
			holder.avatarImage
					.setOnClickListener(new AvatarClickListener(
							this, position));
			return convertView;
		}

			static class AvatarClickListener implements View.OnClickListener {
				private MyUserAdapter adapter;
				private int position;

				AvatarClickListener(
						MyUserAdapter adapter, int position) {
					this.adapter = adapter;
					this.position = position;
				}

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(this.adapter.fragment.getActivity(),
							PictureShowActivity.class);
					intent.putExtra("url", this.adapter.fragment.users
							.get(this.position).img_url);
					this.adapter.fragment.startActivity(intent);
				}
			}
	}

		static class ViewHolder {
			/**
			 * The fragment argument is ignored; the holder only carries the two row views.
			 */
			ViewHolder(EventInfoFragment fragment) {
			}

			ImageView avatarImage;
			TextView nameText;
		}
}
