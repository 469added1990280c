/*
 * Adds nothing to PagerFragment; CommunityPrimaryFragment names it as its pager class.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PagerFragment;

public class CommunityPagerFragment extends PagerFragment {

}
