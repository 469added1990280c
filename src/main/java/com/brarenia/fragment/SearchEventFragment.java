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

/**
 * 活动搜索Fragment
 */
@FLayout(layout = R.layout.searchevent)
@FTitle(titleRes = R.string.title_event_search)
public class SearchEventFragment extends FakeActionBarFragment {
	ListView listView;
	ImageView refreshImage;
	EditText keyNameEdit;
	LinearLayout refreshLayout;

	public MainActivity1 activity;
	/** 活动项适配器 */
	SearchEventFragment$PtrlvAdapter adapter = null;
	/** 当前页面的活动集合 */
	List<Event> events = null;
	LayoutInflater inflater = null;
	/** 查询锁 */
	Boolean searching = false;
	/** 刷新动画 */
	AnimationDrawable loadingAnimation = null;
	/** 待写入数据库的全部活动 */
	List<Event> allEvents = null;

	private int page = 1;
	private int offset = 0;

	/** 格式化月日 */
	public static CharSequence formatMonthDay(String date) {
		// Expects "yyyy-MM-dd": "2014-03-05" gives "03月05日", keeping leading zeros. Input with
		// fewer than two dashes throws ArrayIndexOutOfBoundsException.
		String[] temp = date.split("-");
		return temp[1] + "月" + temp[2] + "日";
	}

	/** 获得星期几 */
	public final String getWeekday(String riqi) {
		String week = "";

		// A parse failure is only logged, so an unparsable date gives an empty weekday label.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = format.parse(riqi);
			// Values 1 to 7 map to 周一 through 周日. Any other value leaves the label empty.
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

		activity = (MainActivity1) getActivity();
		allEvents = new ArrayList<Event>();

		inflater = activity.getLayoutInflater();
		adapter = new SearchEventFragment$PtrlvAdapter(this);
		// The refresh image's background must be an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable) refreshImage.getBackground();

		// Assigned before setAdapter, so the adapter's getCount never reads a null list.
		events = new ArrayList<Event>();
		listView.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the first list entry is overwritten, so this requires a non-empty list.
		if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
			// Missing int extras default to -1.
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
		if (key.equals("")) {
			MyToast.toast(activity, "请输入关键字", Toast.LENGTH_SHORT);
		} else if (!searching) {
			searching = true;
			refreshLayout.setVisibility(View.VISIBLE);
			loadingAnimation.start();

			// Old results vanish as soon as a search starts. allEvents is not cleared here.
			events.clear();
			adapter.notifyDataSetChanged();

			// page is never changed in this class, so every search asks for the same page.
			NetEngine.getSearchEvent(key, page, 200, 0, new SearchEventFragment$1(this));
		}
	}

}
