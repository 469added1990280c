package com.brarenia.fragment;

import android.os.Bundle;

/**
 * The recipe of a planned dish (picture, ingredients, directions, nutrients) is what
 * FoodInfoFragment shows for a food id, so this is that screen opened with the dish's
 * "yesudooid" argument as the food id.
 */
public class RecipeFragment extends FoodInfoFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getArguments().putString("fid", "" + getArguments().getInt("yesudooid"));
		super.onCreate(savedInstanceState);
	}
}
