/*
 * Primary fragment whose annotation names YueYouPagerFragment as its pager class.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PrimaryFragment;

@PrimaryFragment.FragmentClass(
        pagerClass = YueYouPagerFragment.class
)
public class YueYouPrimaryFragment extends PrimaryFragment {
}
