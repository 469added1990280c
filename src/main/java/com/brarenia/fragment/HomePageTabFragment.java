/*
 * Empty TabFragment subclass whose FTab pairs the single title 主页1 with HomePageFragment2, and
 * whose FTitle uses the homepage string resource.
 */
package com.brarenia.fragment;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FTab;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.TabFragment;

@FTab(titles = "主页1", fragments = HomePageFragment2.class)
@FTitle(titleRes = R.string.homepage)
public class HomePageTabFragment extends TabFragment
{
}
