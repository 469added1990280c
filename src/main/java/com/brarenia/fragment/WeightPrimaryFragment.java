/*
 * Adds no code of its own. Its annotations give PrimaryFragment the title resource and name
 * WeightPagerFragment as the pager class.
 */
package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.PrimaryFragment.FragmentClass;

@FTitle(titleRes = R.string.bluetooth_weighing_machine1)
@FragmentClass(pagerClass = WeightPagerFragment.class)
public class WeightPrimaryFragment extends PrimaryFragment {

}
