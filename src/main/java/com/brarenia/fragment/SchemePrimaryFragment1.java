/*
 * Adds no members; its FragmentClass annotation sets SchemePagerFragment1 as the pager class.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PrimaryFragment1;

@PrimaryFragment1.FragmentClass(pagerClass = SchemePagerFragment1.class)
public class SchemePrimaryFragment1 extends
		com.brarenia.fakeactionbar.PrimaryFragment1
{
}
