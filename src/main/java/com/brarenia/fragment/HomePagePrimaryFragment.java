/*
 * Empty PrimaryFragment subclass whose FragmentClass annotation sets pagerClass to
 * HomePagePagerFragment.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PrimaryFragment;

@PrimaryFragment.FragmentClass(pagerClass = HomePagePagerFragment.class)
public class HomePagePrimaryFragment extends PrimaryFragment
{
}
