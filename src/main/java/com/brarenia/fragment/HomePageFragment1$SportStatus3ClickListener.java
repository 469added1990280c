/*
 * Opens SportAty when tapped. FLAG_ACTIVITY_REORDER_TO_FRONT brings a SportAty that is already
 * running to the front of the task instead of starting another copy.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.SportAty;

class HomePageFragment1$SportStatus3ClickListener implements View.OnClickListener
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$SportStatus3ClickListener(final HomePageFragment1 homePageFragment)
	{
		fragment = homePageFragment;
	}
	
	public void onClick(View view)
	{
		Intent intent = new Intent(fragment.getActivity(), SportAty.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		fragment.startActivity(intent);
	}
}
