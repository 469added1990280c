/*
 * Declares a primary fragment that has no code of its own, only annotations giving its
 * blood_device title and BloodPagerFragment as its pager class.
 */
package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.PrimaryFragment.FragmentClass;

@FTitle(titleRes = R.string.blood_device)
@FragmentClass(pagerClass = BloodPagerFragment.class)
public class BloodPrimaryFragment extends PrimaryFragment
{

}
