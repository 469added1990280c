/*
 * Side menu with six rows, each of which opens a screen and then closes the sliding menu after 300
 * ms. Five rows swap the content fragment nested in the home page; the sixth starts a sport
 * activity. onAttach keeps the host as MainActivity1, and the delayed runnables read its
 * slidingMenu. onActivityCreated registers this fragment as every row's listener and creates the
 * Handler. onClick walks main fragment, pager, tab 0 and fragment 0 to reach the HomePageFragment2
 * that does the swap. Each cast in that walk assumes a specific type at every level.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.brarenia.activity.MainActivity1;
import com.brarenia.activity.SportAty;
import com.brarenia.activity.SportSettingAty;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;

import java.util.List;

@FTitle(titleRes = -1)
@FLayout(layout = R.layout.right)
public class RightFragment extends FakeActionBarFragment implements OnClickListener{
	/**
	 * Reassigned on every linear3 click from the "sport" preference file; only that branch reads
	 * it.
	 */
	private SharedPreferences sharedPreferences;
	/**
	 * Created with the no-argument constructor on the thread running onActivityCreated, so the
	 * posted runnables run on that thread's looper.
	 */
	private Handler handler;
	@InjectView(R.id.linear1)LinearLayout linearLayout1;
	@InjectView(R.id.linear2)LinearLayout linearLayout2;
	@InjectView(R.id.linear3)LinearLayout linearLayout3;
	@InjectView(R.id.linear4)LinearLayout linearLayout4;
	@InjectView(R.id.linear5)LinearLayout linearLayout5;
	@InjectView(R.id.linear6)LinearLayout linearLayout6;
	/**
	 * Set in onAttach; every delayed runnable uses it to close the sliding menu.
	 */
	MainActivity1 mainActivity;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Requires the injector to have bound all six rows. One listener serves every row, and
		// onClick tells them apart by view id.
		linearLayout6.setOnClickListener(this);
		linearLayout5.setOnClickListener(this);
		linearLayout4.setOnClickListener(this);
		linearLayout3.setOnClickListener(this);
		linearLayout2.setOnClickListener(this);
		linearLayout1.setOnClickListener(this);
		// Listeners are set before the Handler exists, but clicks are delivered on the same thread
		// after this method returns, so onClick always sees a non-null handler.
		handler=new Handler();
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity=(MainActivity1) activity;
	}
	@Override
	public void onClick(View v) {
		// The fragment chain is resolved before the switch, even for linear3, which never uses f3.
		// A failed cast or null at any level therefore also blocks the sport row.
		MainActivity1 a = (MainActivity1) getActivity();
		HomePagePrimaryFragment f0 = (HomePagePrimaryFragment) a.getMainFragment();
		HomePagePagerFragment f1 = (HomePagePagerFragment) f0.getPagerFragment();
		HomePageTabFragment f2 = (HomePageTabFragment) f1.getTab(0);
		final HomePageFragment2 f3=(HomePageFragment2) f2.getFragment(0);
		switch (v.getId()) {
			case R.id.linear6 : f3.replaceFragmentByClass(BodyIndexTabFragment.class, false);
			// Posted rather than called directly, so it runs 300 ms after replaceFragmentByClass returns.
			// Every branch uses the same delay.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
			mainActivity.slidingMenu.showContent();
				}
			}, 300);
			break;
			case R.id.linear1 : f3.replaceFragmentByClass(WeightFragment.class, false);
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
				mainActivity.slidingMenu.showContent();
				}
			}, 300);
			break;
			case R.id.linear2 :f3.replaceFragmentByClass(BloodPressureMonitorFragment.class, false);
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
			mainActivity.slidingMenu.showContent();
				}
			}, 300);
			break;
			case R.id.linear5:f3.replaceFragmentByClass(CustomizeFragment.class, false);
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
				mainActivity.slidingMenu.showContent();
				}
			}, 300);
			break;
			case R.id.linear3:
				// Decides whether to resume a sport session: SportService must appear among the
				// running services and the stored "isSport" flag must be true.
				ActivityManager am = (ActivityManager) getActivity()
				.getSystemService(Context.ACTIVITY_SERVICE);
				boolean isServiceRunning = false;
				// Returns at most 60 entries, so if more services are running, SportService may be
				// missed and is treated as not running.
				List<RunningServiceInfo> mServiceList = am.getRunningServices(60);
				for (int i = 0; i < mServiceList.size(); i++) {
					if ("com.brarenia.service.SportService".equals(mServiceList.get(i).service
							.getClassName())) {
						isServiceRunning = true;
					}
				}
				
				sharedPreferences=getActivity().getSharedPreferences("sport", getActivity().MODE_PRIVATE);
				// Both conditions are needed to resume. If the flag is true but the service has
				// stopped, the else branch clears the flag and opens the settings screen instead.
				if (sharedPreferences.getBoolean("isSport", false)&&isServiceRunning) {
					Intent intent = new Intent(getActivity(),SportAty.class);
					// REORDER_TO_FRONT brings an existing SportAty instance forward rather than
					// stacking a new one.
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
				} else {
					// commit writes the reset flag synchronously, so the settings screen never
					// sees a stale true.
					sharedPreferences.edit().putBoolean("isSport", false).commit();
					Intent intent1 = new Intent(getActivity(),SportSettingAty.class);
					getActivity().startActivity(intent1);
					getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_parent_stay);
				}
				// This branch swaps no fragment, yet it still closes the menu after the same 300
				// ms once the activity start has been requested.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
					mainActivity.slidingMenu.showContent();
					}
				}, 300);
				break;
			case R.id.linear4:f3.replaceFragmentByClass(RestaurantListFragment.class, false);
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
				mainActivity.slidingMenu.showContent();
				}
			}, 300);
			break;
		}
	}
}
