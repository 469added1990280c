/*
 * Declares, through FTab and FTitle, a tab screen titled with R.string.nutri_data whose three tabs
 * hold LimitAllFragment, OvereatFragment and FoodSearchFragment.
 */
package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.TabFragment;

@FTab(titles = { "限制摄入", "吃多了", "营养查询" }, fragments = { LimitAllFragment.class,
		OvereatFragment.class, FoodSearchFragment.class })
@FTitle(titleRes = R.string.nutri_data)
public class NutrisionTabFragment extends TabFragment {

}
