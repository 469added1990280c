/*
 * Shows the pickup_meal layout and adds no behaviour of its own beyond BaseActivity.
 */
package com.brarenia.activity;

import android.os.Bundle;

import com.brarenia.diabetes.R;

public class PickUpMealChooseAty extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pickup_meal);
	}
}
