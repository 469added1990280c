/*
 * Declares a pager fragment that adds nothing to PagerFragment.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PagerFragment;

public class YueYouPagerFragment extends PagerFragment {
}
