/*
 * Shows health-track history as four bar graphs, with one visible at a time, plus a month label
 * and arrows that page all four graphs together. onActivityCreated loads every HealthTrack row
 * through the activity's DAO and drops rows without a date. It turns each remaining row into one
 * Bar per graph: weight, body fat, an fbg/pbg pair and cholesterol. The four tab buttons go
 * through onClick to selectTab, and the arrows move all graphs by one step before the label is
 * refreshed from mHeartGraph.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthTrack;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.view.Bar;
import com.brarenia.view.BarGraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@FLayout(layout = R.layout.heart_rate_pedometer_history)
@FTitle(titleRes = R.string.heart_rate_pedometer_history)
public class HeartRateHistoryFragment extends FakeActionBarFragment implements
		View.OnClickListener {

	@InjectView(R.id.heartGraph)
	BarGraph mHeartGraph;

	@InjectView(R.id.stepGraph)
	BarGraph mStepGraph;

	@InjectView(R.id.rateGraph)
	BarGraph mRateGraph;

	@InjectView(R.id.distanceGraph)
	BarGraph mDistanceGraph;

	@InjectView(R.id.dateTv)
	TextView mDateTv;

	@InjectView(R.id.heartvalue)
	TextView rlTv;

	@InjectView(R.id.stepvalue)
	TextView stepTv;

	@InjectView(R.id.distancevalue)
	TextView dsTv;

	@InjectView(R.id.heartBt)
	Button mHeartBt;

	@InjectView(R.id.stepBt)
	Button mStepBt;

	@InjectView(R.id.rateBt)
	Button mRateBt;

	@InjectView(R.id.distanceBt)
	Button mDistanceBt;

	@InjectView(R.id.leftArrowBt)
	ImageButton mLeftArrowBt;

	@InjectView(R.id.rightArrowBt)
	ImageButton mRightArrowBt;

	private List<HealthTrack> mHealthTracks=new ArrayList<HealthTrack>();

	/**
	 * Holds the last tab number passed to selectTab. Tabs 1 to 4 select the weight, body fat,
	 * fbg/pbg and cholesterol graphs in that order, and any other value is stored but changes no
	 * view.
	 */
	private int mSelectedTab;

	/**
	 * Reads the year and month from mHeartGraph only, which works because the paging methods move
	 * all four graphs together. A year of 0 gives an empty label. Otherwise the month follows the
	 * year with no padding, so year Y and month M give Y年M月.
	 */
	private void updateDateLabel() {
		int year = mHeartGraph.getYear();
		int monthOfYear = mHeartGraph.getMonth();
		String date = year == 0 ? "" : year + "年" + monthOfYear + "月";
		mDateTv.setText(date);
	}

	/**
	 * Each case enables the other three buttons and disables the chosen one, so the current tab
	 * can't be pressed again, and shows only the matching graph.
	 */
	private void selectTab(int tabNo) {
		this.mSelectedTab = tabNo;
		switch (mSelectedTab) {
		case 1:
			mHeartBt.setEnabled(false);
			mStepBt.setEnabled(true);
			mRateBt.setEnabled(true);
			mDistanceBt.setEnabled(true);
			mHeartGraph.setVisibility(View.VISIBLE);
			mStepGraph.setVisibility(View.GONE);
			mRateGraph.setVisibility(View.GONE);
			mDistanceGraph.setVisibility(View.GONE);
			break;
		case 2:
			mHeartBt.setEnabled(true);
			mStepBt.setEnabled(false);
			mRateBt.setEnabled(true);
			mDistanceBt.setEnabled(true);
			mHeartGraph.setVisibility(View.GONE);
			mStepGraph.setVisibility(View.VISIBLE);
			mRateGraph.setVisibility(View.GONE);
			mDistanceGraph.setVisibility(View.GONE);
			break;
		case 3:
			mHeartBt.setEnabled(true);
			mStepBt.setEnabled(true);
			mRateBt.setEnabled(false);
			mDistanceBt.setEnabled(true);
			mHeartGraph.setVisibility(View.GONE);
			mStepGraph.setVisibility(View.GONE);
			mRateGraph.setVisibility(View.VISIBLE);
			mDistanceGraph.setVisibility(View.GONE);
			break;
		case 4:
			mHeartBt.setEnabled(true);
			mStepBt.setEnabled(true);
			mRateBt.setEnabled(true);
			mDistanceBt.setEnabled(false);
			mHeartGraph.setVisibility(View.GONE);
			mStepGraph.setVisibility(View.GONE);
			mRateGraph.setVisibility(View.GONE);
			mDistanceGraph.setVisibility(View.VISIBLE);
			break;
		}

	}

	@Override
	protected final void initViews() {
		// Only the four tab buttons route to onClick here. The arrow buttons get their listeners
		// from the view injector.
		mHeartBt.setOnClickListener(this);
		mStepBt.setOnClickListener(this);
		mRateBt.setOnClickListener(this);
		mDistanceBt.setOnClickListener(this);
	}

	@OnClick(R.id.leftArrowBt)
	final void showPrevious() {
		// All four graphs step together, so switching tabs later shows the same period. The label
		// is refreshed after the step because it reads the new position.
		mHeartGraph.showPrevious();
		mStepGraph.showPrevious();
		mRateGraph.showPrevious();
		mDistanceGraph.showPrevious();
		updateDateLabel();
	}

	@OnClick(R.id.rightArrowBt)
	final void showNext() {
		mHeartGraph.showNext();
		mStepGraph.showNext();
		mRateGraph.showNext();
		mDistanceGraph.showNext();
		updateDateLabel();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MainActivity1 activity = (MainActivity1) getActivity();
		RuntimeExceptionDao<HealthTrack, Integer> healthTrackDao = activity
				.getDbHelper().getHealthTrackDao();
		final List<HealthTrack> healthTracks = healthTrackDao.queryForAll();
		// Rows with a null date are dropped through the iterator, because removing from the list
		// directly inside this loop would throw ConcurrentModificationException.
		for (Iterator<HealthTrack> iterator = healthTracks.iterator(); iterator
				.hasNext();) {
			HealthTrack healthTrack = iterator.next();
			if (healthTrack.getDate() == null) {
				iterator.remove();
			}
		}
		// Each row adds one bar to every list. The four lists therefore have equal length, and the
		// i-th bar in each comes from the same row and date.
		List<Bar> weightList = new ArrayList<Bar>();
		List<Bar> bodyFatList = new ArrayList<Bar>();
		List<Bar> bpList = new ArrayList<Bar>();
		List<Bar> bloodFatList = new ArrayList<Bar>();
		for (HealthTrack healthTrack : healthTracks) {
			Bar bar1 = new Bar();
			bar1.setValue(healthTrack.getWeight());
			bar1.setDate(healthTrack.getDate());
			weightList.add(bar1);
			Bar bar2 = new Bar();
			bar2.setValue(healthTrack.getBodyFat());
			bar2.setDate(healthTrack.getDate());
			bodyFatList.add(bar2);
			Bar bar3 = new Bar();
			bar3.setValue(healthTrack.getFbg());
			// This bar carries two readings: fbg as its value and pbg as its larger value.
			bar3.setLargerValue(healthTrack.getPbg());
			bar3.setDate(healthTrack.getDate());
			bpList.add(bar3);
			Bar bar4 = new Bar();
			bar4.setValue(healthTrack.getCholesterol());
			bar4.setDate(healthTrack.getDate());
			bloodFatList.add(bar4);
		}
		// The bars are set before updateDateLabel runs, because the label reads its year and month
		// from mHeartGraph once it has data.
		mHeartGraph.setBars(weightList);
		System.out.println("部署===="+bodyFatList.toString());
		mStepGraph.setBars(bodyFatList);
		mRateGraph.setBars(bpList);
		mDistanceGraph.setBars(bloodFatList);
		updateDateLabel();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.heartBt:
			selectTab(1);
			break;
		case R.id.stepBt:
			selectTab(2);
			break;
		case R.id.rateBt:
			selectTab(3);
			break;
		case R.id.distanceBt:
			selectTab(4);
			break;
		}
	}
}
