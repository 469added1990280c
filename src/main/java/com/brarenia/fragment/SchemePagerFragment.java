/*
 * Adds no members and serves as the pager class named by SchemePrimaryFragment.
 */
package com.brarenia.fragment;

public class SchemePagerFragment extends
		com.brarenia.fakeactionbar.PagerFragment
{
}
