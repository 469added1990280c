/*
 * Adds no members; SchemePrimaryFragment1 names it as its pager class.
 */
package com.brarenia.fragment;

public class SchemePagerFragment1 extends
		com.brarenia.fakeactionbar.PagerFragment1
{
}
