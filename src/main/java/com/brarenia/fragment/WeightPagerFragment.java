/*
 * Declares no members; all of its behaviour comes from PagerFragment.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PagerFragment;

public class WeightPagerFragment extends
		PagerFragment {
}
