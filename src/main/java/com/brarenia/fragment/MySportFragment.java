/*
 * Shows one week of sport plans per page in a ViewPager and lets the user collect or share a week.
 * date is the shared state: PageChangeListener moves it, updateWeekTitle renders it, and
 * loadDayPage requests the plan for it. Sharing to a group runs fetchGroups, then
 * GroupsLoadHandler, then showGroupChooser, then GroupChooserListener.
 */
package com.brarenia.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.database.Groups;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@FLayout(layout = R.layout.fragment_mysport)
@FTitle(titleRes = -1)
public class MySportFragment extends FakeActionBarFragment {

	ViewPager viewPager;

	TextView titleTv;
	RelativeLayout container;
	/**
	 * 999 is the last index of the adapter's 1000 pages, so the pager opens on its final page.
	 * lastPosition is the page that date belongs to, and PageChangeListener measures its offsets
	 * from it.
	 */
	int lastPosition = 999, currentPosition = 999;
	/**
	 * Starts true so that the first setPrimaryItem call at position 999 loads the opening page.
	 */
	boolean pendingLoad = true;

	Date date;
	private MyPagerAdapter1 pagerAdapter;

	@Override
	protected final void initViews() {
		super.initViews();
	}

	ProgressDialog progressDialog = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		date = new Date(System.currentTimeMillis());
		updateWeekTitle();
		progressDialog = new ProgressDialog(getActivity());
		// On the first run currentPosition - 999 is 0, so the offset passed is 0.
		date = DateUtil.getRoundDate(date, currentPosition - 999);
		pagerAdapter = new MyPagerAdapter1(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPosition);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	public final void updateWeekTitle() {
		Date monday = DateUtil.getMondayOfThisWeek1(date);
		Date sunday = DateUtil.getSundayOfThisWeek1(date);
		Date today = new Date();
		// This compares single days, so "本周" shows only while date is the current day itself. Any
		// other date, even one in this week, shows the Monday to Sunday range.
		if (DateUtil.isSameDay(date, today)) {
			titleTv.setText("本周");
		} else {
			titleTv.setText(DateUtil.getYear(monday.getTime()) + "年"
					+ DateUtil.getMonth(monday.getTime()) + "月"
					+ DateUtil.getDay(monday.getTime()) + "日" + " - "
					+ DateUtil.getYear(sunday.getTime()) + "年"
					+ DateUtil.getMonth(sunday.getTime()) + "月"
					+ DateUtil.getDay(sunday.getTime()) + "日");
		}
	}

	public final void loadDayPage(int position) {
		// sportButton and itemContainer are rebound to this page before the request, so
		// DayPageLoadHandler fills this page.
		View view0 = viewPager.findViewById(position);
		view0.findViewById(R.id.everyday_steps);
		sportButton = (Button) view0.findViewById(R.id.sport);
		itemContainer = (LinearLayout) view0.findViewById(R.id.container);
		SharedPreferences settings = getActivity().getSharedPreferences("sport",
				android.content.Context.MODE_PRIVATE);
		// SportButtonListener keeps this value, so a later change to the preference takes effect
		// only after the next load.
		boolean issport = settings.getBoolean("isSport", false);
		sportButton.setOnClickListener(new SportButtonListener(this,issport));
		DateUtil.getMondayOfThisWeek1(date);
		// The request carries the page's date in Unix seconds.
		NetEngine.getMyPlan(""+App.getAppConfig().getUid(), "" + date.getTime() / 1000, "1",  new DayPageLoadHandler(this));
	}

	void lastDayShow() {
		viewPager.setCurrentItem(currentPosition - 1);
	}

	void nextDayShow() {
		viewPager.setCurrentItem(currentPosition + 1);
	}

	private Button sportButton;
	String[] groupTitles;
	List<Groups> groups = new ArrayList<Groups>();
	LinearLayout itemContainer;
	protected final void fetchGroups(int year, int week, String title, String content, String category, String url_img, boolean shareToPlatform, ProgressDialog progressDialog) {
		// The list is emptied before the request, so a failed lookup leaves no stale groups.
		groups.clear();
		NetEngine.getIAttendGroup(appConfig.getUid(), 1, 100, 0, new GroupsLoadHandler(this, year, week, title, content, category, url_img, shareToPlatform,  progressDialog));
	}
	
	/**
	 * 提示选择用户群组的方法。
	 */
	protected final void showGroupChooser(int year, int week, String title, String content, String url_img, boolean shareToPlatform, ProgressDialog progressDialog) {
		// Call this only after GroupsLoadHandler has filled groupTitles, because row indexes are
		// read against groups.
		new AlertDialog.Builder(getActivity()).setItems(groupTitles, new GroupChooserListener(this, year, week, title, content, url_img, shareToPlatform,  progressDialog)).show();
	}
}
