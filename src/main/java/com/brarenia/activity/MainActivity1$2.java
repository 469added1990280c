package com.brarenia.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class MainActivity1$2 implements BDLocationListener {

	private MainActivity1 activity;

	MainActivity1$2(MainActivity1 activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the latest fix for getLocation, which returns null before the first callback.
	 */
	@Override
	public void onReceiveLocation(BDLocation arg0) {
		activity.location = arg0;
		 
	}
}
