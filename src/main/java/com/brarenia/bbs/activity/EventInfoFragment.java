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

/**
 * Screen for one event's details, with two tabs: the description and the attendee list. Layout and
 * title come from the annotations.
 */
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
	AnimationDrawable refreshAnimation = null;
	ImageView usersRefreshImage;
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
	 * 0 while the description tab shows, 1 while the attendee tab shows.
	 */
	private int currentTab = 0;
	
	/**
	 * Backs userAdapter. loadUsers appends to it, so callers clear it first when replacing its
	 * contents.
	 */
	List<Users> users = null;
	
	LayoutInflater inflater = null;
	
	EventInfoFragment$MyUserAdapter userAdapter = null;
	
	@Override
	protected final void initViews() {
		// Both refresh images need an AnimationDrawable background, or these casts throw.
		refreshAnimation = (AnimationDrawable) refreshImage.getBackground();
		usersRefreshAnimation = (AnimationDrawable) usersRefreshImage.getBackground();
		
		progressDialog = new ProgressDialog(getActivity());
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;

		users = new ArrayList<Users>();
		userAdapter = new EventInfoFragment$MyUserAdapter(this);
		
		//获取main中传递过来的数据
		inflater = getActivity().getLayoutInflater();
		// The event is read from the local database by the id passed under "event". The id is -1
		// when that argument is absent.
		event = ((MainActivity1)this.getActivity()).getDbHelper().getEventDao().queryForId(getArguments().getInt("event", -1));
		// startRiqi is expected as yyyy-MM-dd. Month and day are shown as they stand, zero padding
		// kept. The string "null" shows the fixed 01月01日.
		dateText.setText(event.startRiqi.equals("null") ? "01月01日" : event.startRiqi.split("-")[1] + "月" + event.startRiqi.split("-")[2]
				+ "日");
		weekdayText.setText(weekdayOf(event.startRiqi));
		titleText.setText(event.title);
		locationText.setText("地点:" + event.location);
		beginTimeText.setText("开始时间:" + event.startRiqi + " "+event.startShijian);
		endTimeText.setText("结束时间:" + event.endRiqi + " "+event.endShijian);
		// flagStatus 0 means not attending and 1 means attending. The button offers the opposite
		// action.
		stateText.setText(event.flagStatus == 0 ? "是否参加:未参加" : "是否参加:已参加");
		statusButton.setText(event.flagStatus == 1 ? "我要退出" : "我要参加");
		
		// EventInfoFragment$4 redoes this colouring after a toggle, so keep the two in step.
		if(event.flagStatus == 0){
			this.timeLayout.setBackgroundResource(R.drawable.event_exit);
			this.weekdayText.setTextColor(Color.parseColor("#487BB5"));				
		} else {
			this.timeLayout.setBackgroundResource(R.drawable.event_attend);
			this.weekdayText.setTextColor(Color.parseColor("#E65D3D"));
		}
		introText.setText(event.body);
		
		// The literal string "null" marks an event without a picture. A real null keeps the view
		// visible but loads nothing.
		if("null".equals(event.imgUrl)){
			contentImage.setVisibility(View.GONE);
		}else{
			contentImage.setVisibility(View.VISIBLE);
			contentImage.setOnClickListener(new EventInfoFragment$2(this));
			if (event.imgUrl != null)
				App.imageLoader.displayImage(event.imgUrl, contentImage, AsyncImageUtils.options, new AsyncImageUtils.AnimateFirstDisplayListener());
			
		}
		
		introText.setText(event.body);
		userNameText.setText("创建人:" + event.username);
		if (event.userPic != null)
			App.imageLoader.displayImage(event.userPic, userPicImage, AsyncImageUtils.options, new AsyncImageUtils.AnimateFirstDisplayListener());
		userPicImage.setOnClickListener(new EventInfoFragment$1(this));
		// Fills the attendee list from the JSON stored with the event. If this leaves it empty,
		// showUsers fetches it later.
		this.loadUsers(event.users);
		userListView.setAdapter(userAdapter);
		
		// A missing description is fetched from the server, and EventInfoFragment$3.onFinish stops
		// the spinner.
		if (event.body == null || event.body.equals("")) {
			// getBody
			refreshImage.setVisibility(View.VISIBLE);
			refreshAnimation.start();
			NetEngine.getNodePath("" + event.nid, new EventInfoFragment$3(this));
		}
	}
	
	/**
	 * Sends "unflag" when attending and "flag" otherwise. The local state flips only when
	 * EventInfoFragment$4 sees a success reply.
	 */
	public void updateStatus(View view){
		//请求数据
		String uid = "" + appConfig.getUid();
		String[] params = new String[]{
				"event",
				"" + this.event.nid,
				uid,
				this.event.flagStatus == 1 ? "unflag" : "flag", 
				"FALSE"};
		progressDialog.setMessage("正在处理,请稍候...");
		progressDialog.show();
		NetEngine.flagStatus(params[0], params[1], params[2], params[3], params[4], new EventInfoFragment$4(this));
	}
	
	/**
	 * Tapping the tab that is already active does nothing.
	 */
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
			// Fetches only while the list is empty. A failed or empty fetch is tried again the
			// next time this tab is opened.
			if(users.size() == 0){
				String[] args = new String[] { "" + event.nid };
				usersRefreshImage.setVisibility(View.VISIBLE);
				usersRefreshAnimation.start();
				NetEngine.getEventUsers(args[0],""+appConfig.getUid(),"1000", new EventInfoFragment$5(this));
			}
			peopleButton.setBackgroundResource(R.drawable.wbfriend);
			introButton.setBackgroundResource(R.drawable.wbfriend_normal);
		}
	}
	
	/**
	 * Appends one Users per array entry. Null or empty input leaves the list unchanged. A
	 * JSONException stops the loop but keeps the entries already added.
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
		// Stays "" when riqi does not parse as yyyy-MM-dd or DateUtil gives a value outside 1 to
		// 7.
		String weekday = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = format.parse(riqi);
			// 1 maps to 周一, up to 7 for 周日.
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

}
