/*
 * Presents five tabs, four newsletter lists and a daily-food page, inside a FragmentTabHost, and
 * switches between them when one of five text labels is tapped. initViews sets up the host and
 * adds the tabs in a fixed order. onActivityCreated routes all five labels to onClick, which
 * recolors the labels and selects the matching tab index. The label-to-index mapping in onClick
 * only holds while the addTab calls keep their order.
 */
package com.brarenia.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

@FTitle(titleRes = R.string.brarenia_journal)
@FLayout(layout = R.layout.yueyounewsletter)
public class EPaperFragment extends FakeActionBarFragment implements View.OnClickListener {

	TextView tvOne = null;
	TextView tvTwo = null;
	TextView tvThree = null;
	TextView tvFour = null;
	TextView tvFive = null;

	FragmentTabHost tabHost;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// All five labels share this fragment as their listener, so onClick tells them apart by
		// view id.
		tvOne.setOnClickListener(this);
		tvTwo.setOnClickListener(this);
		tvFour.setOnClickListener(this);
		tvThree.setOnClickListener(this);
		tvFive.setOnClickListener(this);
	}

	/**
	 * Each case greys all five labels, turns the tapped one green and selects its tab. ttv1 to
	 * ttv5 map to tabs 0 to 4, in the order they are added in initViews.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ttv1:
			resetTabColors();
			tvOne.setTextColor(Color.parseColor("#6CB030"));
			tabHost.setCurrentTab(0);
			break;

		case R.id.ttv2:
			resetTabColors();
			tvTwo.setTextColor(Color.parseColor("#6CB030"));
			tabHost.setCurrentTab(1);
			break;
		case R.id.ttv3:
			resetTabColors();
			tvThree.setTextColor(Color.parseColor("#6CB030"));
			tabHost.setCurrentTab(2);
			break;
		case R.id.ttv4:
			resetTabColors();
			tvFour.setTextColor(Color.parseColor("#6CB030"));
			tabHost.setCurrentTab(3);
			break;
		
		case R.id.ttv5:
			resetTabColors();
			tvFive.setTextColor(Color.parseColor("#6CB030"));
			tabHost.setCurrentTab(4);
			break;
		// Views with any other id are ignored, leaving both the colors and the current tab
		// unchanged.
		default:
			break;

		}

	}

	/**
	 * Greys every label so that, once the caller recolors the tapped one, it is the only green
	 * label.
	 */
	private void resetTabColors() {
		tvOne.setTextColor(Color.parseColor("#999999"));
		tvTwo.setTextColor(Color.parseColor("#999999"));
		tvThree.setTextColor(Color.parseColor("#999999"));
		tvFour.setTextColor(Color.parseColor("#999999"));
		tvFive.setTextColor(Color.parseColor("#999999"));

	}

	@Override
	protected final void initViews() {
	
		// The tabs' fragments are created through the child fragment manager and placed in the
		// realcontent container. setup must run before the addTab calls below.
		tabHost.setup(getActivity(), getChildFragmentManager(),
				R.id.realcontent);

		tabHost.addTab(tabHost.newTabSpec("Tab1").setIndicator("Tab1"),
				NewsLetterListFragment1.class, null);
		
		tabHost.addTab(tabHost.newTabSpec("Tab2").setIndicator("Tab2"),
				NewsLetterListFragment2.class, null);
		
		tabHost.addTab(tabHost.newTabSpec("Tab3").setIndicator("Tab3"),
				NewsLetterListFragment3.class, null);

		tabHost.addTab(tabHost.newTabSpec("Tab4").setIndicator("Tab4"),
				NewsLetterListFragment4.class, null);

	
		tabHost.addTab(tabHost.newTabSpec("Tab5").setIndicator("Tab5"),

				EveryDayFoodFragment.class, null);

		// The screen starts on the first newsletter list; no label is recolored here.
		tabHost.setCurrentTab(0);

	}

}
