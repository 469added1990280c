package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PrimaryFragment;
import com.brarenia.fakeactionbar.PrimaryFragment$FragmentClass;

/**
 * Names MorePagerFragment as the pager class for this primary fragment.
 */
@PrimaryFragment$FragmentClass(pagerClass=MorePagerFragment.class)
public class MorePrimaryFragment extends PrimaryFragment
{

    public MorePrimaryFragment()
    {
    }
}
