/*
 * Hides and shows home page overlays as the ViewPager moves. rootLayout is hidden while a page is
 * off its rest position and shown again once the offset returns to zero. kcalLayout is hidden once
 * per drag and restored when the pager settles or goes idle.
 */
package com.brarenia.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class HomePageFragment1$OverlayPageChangeListener implements ViewPager.OnPageChangeListener
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$OverlayPageChangeListener(final HomePageFragment1 homePageFragment)
	{
		fragment = homePageFragment;
	}
	
	public void onPageScrollStateChanged(int state)
	{
		// States 2 and 0 are ViewPager's settling and idle states. Dragging (1) skips both ifs and
		// clears pagerMoving, so the next scroll hides kcalLayout again.
		if ((state == 2) || (state == 0))
		{
			fragment.kcalLayout.setVisibility(View.VISIBLE);
		}
		if (state == 2)
		{
			fragment.pagerMoving = true;
			return;
		}
		fragment.pagerMoving = false;
	}
	
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		if ((positionOffset > 0) && (positionOffsetPixels > 0))
		{
			fragment.rootLayout.setVisibility(View.INVISIBLE);
			if (!fragment.pagerMoving)
			{
				fragment.kcalLayout.setVisibility(View.GONE);
				fragment.pagerMoving = true;
			}
		}
		else
		{
			if (positionOffset == 0)
			{
				fragment.rootLayout.setVisibility(View.VISIBLE);
				return;
			}
		}
	}
	
	public void onPageSelected(int position)
	{
	}
}
