/*
 * Keeps the fragment's date in step with the pager. On each page selection it shifts date by seven
 * times the page distance and redraws the title; the scroll callbacks do nothing.
 */
package com.brarenia.fragment;

import android.support.v4.view.ViewPager;

import com.brarenia.util.DateUtil;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	private MySportFragment fragment;
	PageChangeListener(MySportFragment fragment)
	{
		this.fragment=fragment;
		
	}
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	
	}

	@Override
	public void onPageSelected(int position) {
		// Going from lastPosition 999 to page 997 passes (997 - 999) * 7 = -14. lastPosition is
		// updated only after the shift.
		fragment.date=DateUtil.getRoundDate(fragment.date, (position-fragment.lastPosition)*7);
		java.lang.System.out.println(DateUtil.getYear(fragment.date.getTime())+"年"+DateUtil.getMonth(fragment.date.getTime())+"月"+DateUtil.getDay(fragment.date.getTime())+"日");
		fragment.updateWeekTitle();
		fragment.lastPosition = position;
	}

}
