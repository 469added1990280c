/*
 * Closes the share-meal screen it was given when the clicked view is tapped.
 */
package com.brarenia.activity;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener{

	
	private ShareMealActivity activity;
	
	BackClickListener(ShareMealActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
