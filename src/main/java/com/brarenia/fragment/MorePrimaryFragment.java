/*
 * A PrimaryFragment whose only addition is the annotation naming MorePagerFragment as its pager
 * class.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PrimaryFragment;

@PrimaryFragment.FragmentClass(pagerClass=MorePagerFragment.class)
public class MorePrimaryFragment extends PrimaryFragment
{

    public MorePrimaryFragment()
    {
    }
}
