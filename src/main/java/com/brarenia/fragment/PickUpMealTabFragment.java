/*
 * Declares, through annotations alone, a tab screen with the meal_pickup title and one tab backed
 * by PickUpMealFragment.
 */
package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.TabFragment;

@FTab(titles="主食1",fragments=PickUpMealFragment.class)
@FTitle(titleRes=R.string.meal_pickup)
public class PickUpMealTabFragment extends TabFragment {

}
