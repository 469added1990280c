/*
 * Opens the sport screen, or the sport settings screen if the stored isSport flag was false when
 * the page loaded.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarenia.activity.SportAty;
import com.brarenia.activity.SportSettingAty;

class SportButtonListener implements View.OnClickListener {

	private MySportFragment fragment;
	private boolean issport;
	SportButtonListener(MySportFragment f,boolean b)
	{
		this.fragment=f;
		this.issport=b;
	}
	@Override
	public void onClick(View view) {
		if (issport) {
			Intent intent = new Intent(fragment.getActivity(), SportAty.class);
			// REORDER_TO_FRONT brings an already running SportAty forward instead of stacking a
			// new instance.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			fragment.startActivity(intent);
		} else {
			Activity activity = fragment.getActivity();
			activity.startActivity(new Intent(activity, SportSettingAty.class));
		}
	}}
