package com.brarenia.fragment;

import android.support.v4.view.ViewPager;

/**
 * Page-change listener with no behavior. Every callback is empty.
 */
class HomePageFragment1$MyVerticalPagerAdapter$1 implements ViewPager.OnPageChangeListener
{
  HomePageFragment1$MyVerticalPagerAdapter$1(HomePageFragment1$MyVerticalPagerAdapter adapter)
  {
  }

  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageSelected(int position)
  {
  }
}
