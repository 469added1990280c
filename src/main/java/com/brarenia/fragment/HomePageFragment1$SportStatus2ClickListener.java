package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.brarenia.activity.SportAty;

class HomePageFragment1$SportStatus2ClickListener implements View.OnClickListener
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$SportStatus2ClickListener(final HomePageFragment1 homePageFragment)
	{
		fragment = homePageFragment;
	}
	
	/**
	 * Same as the other SportAty listeners: it sets FLAG_ACTIVITY_REORDER_TO_FRONT and starts
	 * SportAty from the fragment.
	 */
	public void onClick(View view)
	{
		Intent intent = new Intent(fragment.getActivity(), SportAty.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		fragment.startActivity(intent);
	}
}
