/*
 * Exposes the sport metric text views through getters and ends a sport session from the stop
 * button. EndSport runs its work once: it marks the SportAty ended and releases its resources. It
 * then sends a local com.sport.end broadcast, stores isSport as false, stops both services and
 * finishes the activity.
 */
package com.brarenia.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.TextView;

import com.brarenia.activity.SportAty;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.service.SportService;
import com.brarenia.service.StepService;

@FTitle(titleRes=-1)
@SuppressWarnings({"deprecation"})
@FLayout(layout=R.layout.sport_pramas)
public class PramsFakeFragment extends BaseFragment{
	TextView distanceTv;
	TextView kcalTv;
	TextView stepTv;
	TextView speedTv;
	TextView sportRateTv;
	TextView maxRateTv;
	TextView minRateTv;
	TextView averRateTv;
	//停止按钮
	Button endSportButton;
	// Assumes the host activity is a SportAty and that onActivityCreated has already opened
	// preferences. The sportEnded flag turns repeat clicks into no-ops.
	void EndSport() {
		if(!((SportAty)getActivity()).sportEnded){
			((SportAty)getActivity()).sportEnded = true;

			((SportAty)getActivity()).releaseResources();
			//通知结束运动
			Intent intent = new Intent();
			// Receivers registered with LocalBroadcastManager for this action learn that the
			// session ended; the broadcast stays within the app.
			intent.setAction("com.sport.end");
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
			//修改运动监听的状态
			preferences.edit()
			.putBoolean("isSport", false).commit();

			getActivity().stopService(new Intent(getActivity(),StepService.class));
			getActivity().stopService(new Intent(getActivity(),SportService.class));
			getActivity().finish();
		}
	}


	public final TextView getDistanceTv() {
		return distanceTv;
	}
	public final TextView getKcalTv() {
		return kcalTv;
	}
	public final TextView getStepTv() {
		return stepTv;
	}

	public final TextView getSpeedTv() {
		return speedTv;
	}
	public final TextView getSportRateTv() {
		return sportRateTv;
	}
	public final TextView getMaxRateTv() {
		return maxRateTv;
	}

	public final TextView getMinRateTv() {
		return minRateTv;
	}
	public final TextView getAverRateTv() {
		return averRateTv;
	}
	// Opened on the private sport file in onActivityCreated, and null before that. EndSport writes
	// through it with commit.
	private SharedPreferences preferences;
	@SuppressLint("CommitPrefEdits")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		preferences = getActivity().getSharedPreferences("sport",Context.MODE_PRIVATE);
	}
}
