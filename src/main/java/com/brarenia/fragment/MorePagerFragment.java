/*
 * An empty PagerFragment subclass that MorePrimaryFragment's annotation names as its pager class.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PagerFragment;

public class MorePagerFragment extends PagerFragment
{

    public MorePagerFragment()
    {
    }
}
