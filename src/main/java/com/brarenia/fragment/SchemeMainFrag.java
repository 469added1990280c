/*
 * Shows two screens through a FragmentTabHost whose own indicators are hidden, with the food and
 * sport text views acting as the tab buttons. initViews adds tab 0 (MySchemeFragment) and tab 1
 * (MySportFragment). onActivityCreated hides the built-in indicators and wires the clicks. onClick
 * switches tabs and records the choice in currentIndex, so onResume can restore it.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

@FLayout(layout = R.layout.scheme_main)
@FTitle(titleRes = -1)
public class SchemeMainFrag extends FakeActionBarFragment implements
		View.OnClickListener
{
	FragmentTabHost mTabHost;

	TextView sportTab;

	TextView foodTab;

	ImageView back;

	/**
	 * Index of the tab picked last: 0 for food, 1 for sport.
	 */
	private int currentIndex = 0;

	@Override
	protected final void initViews()
	{
		super.initViews();

		System.out.println("mainFragment===============initView");

		foodTab.setSelected(true);
		sportTab.setSelected(false);


		// Tab fragments go into the realtabcontent container and are managed by the activity's
		// fragment manager, not by a child manager.
		mTabHost.setup(getActivity(), getActivity().getSupportFragmentManager(), R.id.realtabcontent);

		mTabHost.addTab(mTabHost.newTabSpec("0").setIndicator("新闻"), MySchemeFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("1").setIndicator("音乐"), MySportFragment.class, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		System.out.println("mainFragment===============onAtyCreat");

		// The tab widget's own indicators are hidden; the food/sport text views act as tabs.
		mTabHost.getTabWidget().getChildAt(0).setVisibility(View.GONE);
		// Child 1 exists only if initViews has already added both tabs; otherwise getChildAt
		// returns null and this call throws.
		mTabHost.getTabWidget().getChildAt(1).setVisibility(View.GONE);

		foodTab.setOnClickListener(this);
		sportTab.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.foodtab:
			currentIndex = 0;
			mTabHost.setCurrentTab(0);
			foodTab.setSelected(true);
			sportTab.setSelected(false);
			break;
		case R.id.sporttab:
			currentIndex = 1;
			mTabHost.setCurrentTab(1);
			foodTab.setSelected(false);
			sportTab.setSelected(true);
			break;
		case R.id.back:
			mTabHost.setCurrentTab(1);
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		System.out.println("mainFragment===============resume");
		// Stepping through 0 and then 1 before currentIndex means the saved tab is reached by a
		// switch from the other tab; with currentIndex 0 the calls go 0, 1, 0.
		mTabHost.setCurrentTab(0);
		mTabHost.setCurrentTab(1);
		mTabHost.setCurrentTab(currentIndex);
	}
}
