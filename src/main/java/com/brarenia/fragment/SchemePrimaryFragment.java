/*
 * Adds no members; its FragmentClass annotation sets SchemePagerFragment as the pager class.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PrimaryFragment;

@PrimaryFragment.FragmentClass(pagerClass = SchemePagerFragment.class)
public class SchemePrimaryFragment extends
		com.brarenia.fakeactionbar.PrimaryFragment
{
}
