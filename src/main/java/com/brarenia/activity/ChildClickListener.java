/*
 * Opens the food detail screen for one row of the meal list. On click it reads that row's "nid"
 * and "foodname" from the activity's meal data by group and child position. It then starts the
 * screen with a slide transition.
 */
package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarenia.diabetes.R;

class ChildClickListener implements View.OnClickListener{
	
	private MealAdapter adapter;
	private int groupPosition;
	private int childPosition;
	
	ChildClickListener(MealAdapter adapter,int groupPosition,int childPosition){
		this.adapter=adapter;
		this.groupPosition=groupPosition;
		this.childPosition=childPosition;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,FoodInfoActicity.class);
		Bundle bundle = new Bundle();
		// The positions are fixed when the listener is created, so they index whatever
		// mealContents holds at click time.
		bundle.putString("fid", (String) adapter.activity.mealContents.get(groupPosition).get(childPosition).get("nid"));
		bundle.putString("name", (String) adapter.activity.mealContents.get(groupPosition).get(childPosition).get("foodname"));
		// The receiving screen must read both strings from the Bundle stored under "date", not as
		// direct extras.
		intent.putExtra("date", bundle);
		System.out.println("再传过去之前====数据是" + bundle);
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.animation_right_in,R.anim.animation_left_out);
		
	}
	
}
