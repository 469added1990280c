/*
 * Has no code of its own: a PagerFragment subclass whose FPager names HomePageTabFragment and
 * whose FTitle sets titleRes to -1.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.FPager;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.PagerFragment;

@FPager(fragments = HomePageTabFragment.class)
@FTitle(titleRes = -1)
public class HomePagePagerFragment extends PagerFragment
{
}
