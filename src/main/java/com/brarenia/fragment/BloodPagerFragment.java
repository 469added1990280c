/*
 * Declares a pager fragment that takes all its behavior unchanged from PagerFragment.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PagerFragment;

public class BloodPagerFragment extends PagerFragment{
}
