/*
 * Supplies the week pager with 1000 sport_pager_item pages and decides when each page's data is
 * loaded.
 */
package com.brarenia.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brarenia.diabetes.R;

class MyPagerAdapter1 extends PagerAdapter {

	private MySportFragment fragment;

	MyPagerAdapter1(MySportFragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return 1000;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(fragment.getActivity(), R.layout.sport_pager_item, null);
		// loadDayPage finds this page with viewPager.findViewById(position), so the view id must
		// equal the position.
		view.setId(position);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// A new primary position loads at once and sets pendingLoad, so the next call for that
		// same position loads once more and clears it. With both fields at 999, the first call
		// loads page 999 once.
		if (position != fragment.currentPosition) {
			fragment.loadDayPage(position);
			fragment.currentPosition = position;
			fragment.pendingLoad = true;
		} else {
			if (fragment.pendingLoad) {
				fragment.loadDayPage(position);
				fragment.pendingLoad = false;
			}
		}
	}

}
