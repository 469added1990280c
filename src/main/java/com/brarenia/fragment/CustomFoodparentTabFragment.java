package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.TabFragment;

/**
 * Custom food for a planned dish: a single tab with the food search, where the user picks a food of
 * his own. Opened from the food menu of MySchemeFragment, whose arguments (yesudooid, change,
 * sugar, amount, calorie) carry no "index", so the first tab shows.
 */
@FTab(titles = { "自定义食物" }, fragments = { FoodSearchFragment.class })
@FTitle(titleRes = R.string.custom_food)
public class CustomFoodparentTabFragment extends TabFragment {
}
