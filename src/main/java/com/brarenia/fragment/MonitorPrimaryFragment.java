/*
 * A primary fragment with no code of its own, whose FragmentClass annotation names
 * MonitorPagerFragment as its pager class.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.PrimaryFragment.FragmentClass;

@FragmentClass(pagerClass = MonitorPagerFragment.class)
public class MonitorPrimaryFragment extends PrimaryFragment {

}
