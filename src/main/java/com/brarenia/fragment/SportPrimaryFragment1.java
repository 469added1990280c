/*
 * Sport primary fragment whose FragmentClass annotation names SportPagerFragment1 as its pager
 * class.
 */
package com.brarenia.fragment;

import com.brarenia.fakeactionbar.PrimaryFragment1;
import com.brarenia.fakeactionbar.PrimaryFragment1.FragmentClass;

@FragmentClass(pagerClass = SportPagerFragment1.class)
public class SportPrimaryFragment1 extends PrimaryFragment1 {

}
