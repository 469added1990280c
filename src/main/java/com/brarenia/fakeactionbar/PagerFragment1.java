package com.brarenia.fakeactionbar;

/**
 * The pager that PrimaryFragment1 hosts; it pages like PagerFragment.
 */
public class PagerFragment1 extends PagerFragment {
}
