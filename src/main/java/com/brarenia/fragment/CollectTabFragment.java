/*
 * Declares the collection screen as a TabFragment. The FTab annotation pairs four tab titles with
 * four fragment classes by position, and FTitle takes the title from the collect string resource.
 */
package com.brarenia.fragment;

import android.app.Activity;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.TabFragment;

@FTab(titles = { "菜谱", "餐食谱", "日食谱", "运动计划" }, fragments = { CollectFoodFragment.class, CollectMealFragment.class, CollectDayFragment.class, CollectSportWeekFragment.class })
@FTitle(titleRes = R.string.collect)
public class CollectTabFragment extends TabFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getActivity();
    }

}
