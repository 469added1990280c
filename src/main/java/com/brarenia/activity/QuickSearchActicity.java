package com.brarenia.activity;

import android.os.Bundle;

import com.brarenia.diabetes.R;

/**
 * Quick search from the side menu: hosts the food query screen (FoodSearchFragment).
 */
public class QuickSearchActicity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quicksearch_aty);
	}
}
