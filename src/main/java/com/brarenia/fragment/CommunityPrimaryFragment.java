/*
 * A PrimaryFragment whose FragmentClass annotation names CommunityPagerFragment as its pager
 * class; it adds no code.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.PrimaryFragment.FragmentClass;

@FragmentClass(pagerClass = CommunityPagerFragment.class)
public class CommunityPrimaryFragment extends PrimaryFragment {

}
