package com.brarenia.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class HomePageFragment1$1 implements ViewPager.OnPageChangeListener
{
	private HomePageFragment1 fragment;
	
	HomePageFragment1$1(final HomePageFragment1 paramHomePageFragment)
	{
		fragment = paramHomePageFragment;
	}
	
	/**
	 * pagerMoving is true only in state 2. States 0 and 2 also make the overlay visible again.
	 */
	public void onPageScrollStateChanged(int paramInt)
	{
		if ((paramInt == 2) || (paramInt == 0))
		{
			fragment.kcalLayout.setVisibility(View.VISIBLE);
		}
		if (paramInt == 2)
		{
			fragment.pagerMoving = true;
			return;
		}
		fragment.pagerMoving = false;
	}
	
	/**
	 * A positive offset hides the title layout and hides the overlay once per scroll. An offset of
	 * exactly 0 shows the layout again.
	 */
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
	{
		if ((paramFloat > 0) && (paramInt2 > 0))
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
			if (paramFloat == 0)
			{
				fragment.rootLayout.setVisibility(View.VISIBLE);
				return;
			}
		}
	}
	
	public void onPageSelected(int paramInt)
	{
	}
}
