/*
 * A pager fragment with no code of its own; MonitorPrimaryFragment names it as its pager class.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PagerFragment;

public class MonitorPagerFragment extends PagerFragment {

}
