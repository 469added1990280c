/*
 * Shows five tabs, each paired by position in @FTab with the fragment at the same index, titled
 * from R.string.bodyindex, and selects tab 4 once the base views are set up.
 */
package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.TabFragment;

@FTab(titles = { "体重", "血压血糖", "血脂", "运动", "指数" }, fragments = { WeightIndexFragment.class, BloodIndexFragment.class, FatIndexFragment.class, ActivityIndexFragment.class, IndexFragment.class })
@FTitle(titleRes = R.string.bodyindex)
public class BodyIndexTabFragment extends TabFragment {

	@Override
	protected final void initViews() {
		super.initViews();
		selectTab(4);
	}
}
