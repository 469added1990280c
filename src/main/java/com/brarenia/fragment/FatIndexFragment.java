/*
 * Shows a horizontal strip of daily bars for one of four stored index types, chosen with four tab
 * buttons. initViews creates the handler and both lists, and onActivityCreated starts the loading
 * thread. groupDataList and healthIndexList are shared by position between the adapter, the
 * handler and the parsing thread. indexOfDate maps a date to that shared position, and
 * buildGroupData turns a stored bean into a bar entry.
 */
package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarenia.bean.GroupData1;
import com.brarenia.database.HealthIndexBean;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.view.HorizontalListView;

import java.util.ArrayList;
import java.util.Date;

@FLayout(layout = (R.layout.fat_index))
@FTitle(titleRes = (-1))
public class FatIndexFragment extends FakeActionBarFragment implements
		View.OnClickListener {
	Button radioButton1;
	Button radioButton2;
	Button radioButton3;
	Button radioButton4;

	HorizontalListView dateList;

	TextView dateText;
	TextView juiceText;// 心得
	TextView msgText;// 最新指数
	TextView unitText;// 指数单位

	/**
	 * The day that message 0 centres the strip on again.
	 */
	Date selectedDate = new Date();
	int currentMonth = DateUtil.getMonth(System.currentTimeMillis());
	ArrayList<GroupData1> groupDataList;
	ArrayList<HealthIndexBean> healthIndexList;
	/**
	 * Positions 0 through todayOffset are the ones getView checks against the database; with 0,
	 * only the first cell is checked.
	 */
	int todayOffset = 0;
	/**
	 * Values 9 to 12 pick triglycerides, cholesterol, HDL_C and LDL_C in buildGroupData; 9 matches
	 * the tab that initViews highlights.
	 */
	int selectedType = 9;
	FatIndexFragment$MyAdapter adapter;
	/**
	 * Set in initViews, so background threads that post to it need initViews to have run first.
	 */
	Handler handler;
	boolean isLoading;

	// Builds the bar entry for one day from the stored indexes of the selected type
	public static GroupData1 buildGroupData(HealthIndexBean mEntity, int type) {
		GroupData1 mGroup = new GroupData1();
		try {
			// Stored time is in seconds: 86400 becomes a Date of 86,400,000 ms.
			Date currDate = new Date(mEntity.getTime() * 1000l);
			mGroup.setDate(currDate);

			// Each handled type sets judge to 1 and uses the matching Max_ value as the bar
			// maximum; any other type leaves only the date set.
			switch (type) {
			case 9:
				mGroup.setValue(mEntity.getTriglycerides());
				mGroup.setJudge(1);
				mGroup.setMax(mEntity.getMax_triglycerides());
				break;
			case 10:
				mGroup.setValue(mEntity.getCholesterol());
				mGroup.setJudge(1);
				mGroup.setMax(mEntity.getMax_cholesterol());
				break;
			case 11:
				mGroup.setValue(mEntity.getHDL_C());
				mGroup.setJudge(1);
				mGroup.setMax(mEntity.getMax_HDL_C());
				break;
			case 12:
				mGroup.setValue(mEntity.getLDL_C());
				mGroup.setJudge(1);
				mGroup.setMax(mEntity.getMax_LDL_C());
				break;

			}
		} catch (Exception e) {
			// Any exception, a null bean included, is printed, and the partly filled entry is
			// still returned; the result is never null.
			e.printStackTrace();
			System.out.println("数据库取数据异常"+e.getMessage());
		}
		return mGroup;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// Built with no Looper argument, so it is bound to the looper of the thread running
		// initViews.
		handler = new FatIndexFragment$MyHandler(this);
		radioButton1.setOnClickListener(this);
		radioButton2.setOnClickListener(this);
		radioButton3.setOnClickListener(this);
		radioButton4.setOnClickListener(this);

		resetTabStyles();
		radioButton1.setTextSize(18);
		radioButton1.setTextColor(Color.parseColor("#000000"));
		healthIndexList = new ArrayList<HealthIndexBean>();
		groupDataList = new ArrayList<GroupData1>();
	}

	public final int indexOfDate(Date date) {
		for (int i = 0; i < groupDataList.size(); i++) {
			if (DateUtil.isSameDay(date, groupDataList.get(i).getDate())) {
				return i;
			}
		}
		// With no match the result is 0, which cannot be told apart from a match on the first day.
		return 0;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading goes to FatIndexFragment$DateStripLoadThread, which is started with this
		// fragment.
		new FatIndexFragment$DateStripLoadThread(this).start();

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.button1:
			// Clicking the active tab does nothing. Otherwise the tab is restyled, selectedType
			// changes, and a new adapter redraws the strip centred on today, while getView reloads
			// stored days for the new type.
			if (selectedType != 9) {
				resetTabStyles();
				radioButton1.setTextSize(18);
				radioButton1.setTextColor(Color.parseColor("#000000"));
				selectedType = 9;
				adapter = new FatIndexFragment$MyAdapter(FatIndexFragment.this, groupDataList);
				dateList.setAdapter(adapter);
				dateList.setMidSelection(indexOfDate(new Date(System
						.currentTimeMillis())));
			}
			break;
		case R.id.button2:
			if (selectedType != 10) {
				selectedType = 10;
				resetTabStyles();
				radioButton2.setTextSize(18);
				radioButton2.setTextColor(Color.parseColor("#000000"));

				adapter = new FatIndexFragment$MyAdapter(FatIndexFragment.this, groupDataList);
				dateList.setAdapter(adapter);
				dateList.setMidSelection(indexOfDate(new Date(System
						.currentTimeMillis())));
			}
			break;
		case R.id.button3:
			if (selectedType != 11) {
				selectedType = 11;
				resetTabStyles();
				radioButton3.setTextSize(18);
				radioButton3.setTextColor(Color.parseColor("#000000"));
				adapter = new FatIndexFragment$MyAdapter(FatIndexFragment.this, groupDataList);
				dateList.setAdapter(adapter);
				dateList.setMidSelection(indexOfDate(new Date(System
						.currentTimeMillis())));
			}
			break;
		case R.id.button4:
			if (selectedType != 12) {
				selectedType = 12;
				resetTabStyles();
				radioButton4.setTextSize(18);
				radioButton4.setTextColor(Color.parseColor("#000000"));
				adapter = new FatIndexFragment$MyAdapter(FatIndexFragment.this, groupDataList);
				dateList.setAdapter(adapter);
				dateList.setMidSelection(indexOfDate(new Date(System
						.currentTimeMillis())));
			}
			break;
		}
	}

	/**
	 * Puts all four tabs in the unselected style, size 14 and colour #00c0be, before the caller
	 * enlarges the chosen tab and turns it black.
	 */
	private void resetTabStyles() {
		radioButton1.setTextSize(14);
		radioButton2.setTextSize(14);
		radioButton3.setTextSize(14);
		radioButton4.setTextSize(14);
		radioButton1.setTextColor(Color.parseColor("#00c0be"));
		radioButton2.setTextColor(Color.parseColor("#00c0be"));
		radioButton3.setTextColor(Color.parseColor("#00c0be"));
		radioButton4.setTextColor(Color.parseColor("#00c0be"));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
