/*
 * Sport pager fragment that adds nothing to PagerFragment1.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PagerFragment1;

public class SportPagerFragment1 extends PagerFragment1 {

}
